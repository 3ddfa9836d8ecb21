/*
 * Static helpers around the app's package info, the UI thread and analytics setup. Most lookups
 * swallow failures and return a fallback: null package info, or empty strings for labels and
 * names. getVersionCode is the exception, since it dereferences getPackageInfo's result directly.
 * disableHiddenApiWarning and initUmeng are one-off setup calls whose failures are only printed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import app.sdk.ad.model.AdType;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SdkUtils {

    /**
     * Any exception, including an unknown package, yields null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
        }
        return pi;
    }

    /**
     * Matches AdType constant names exactly and case-sensitively: a name equal to a constant gives
     * that constant's label, while an unknown or null name gives an empty string.
     */
    public static String getLabelForName(String name) {
        String nameLableStr = "";
        try {
            for (AdType nameLable : AdType.values()) {
                if (nameLable.name().equals(name)) {
                    nameLableStr = nameLable.getLabel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameLableStr;
    }

    /**
     * Android P 及以上通过反射关闭隐藏API警告提示
     */
    public static void disableHiddenApiWarning() {
        // Does nothing below Android P (API 28).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // The two reflection steps are caught separately, so a failure in the first still
                // lets the second run.
                Class<?> forName = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> declaredConstructor = forName.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.logError("SDKUtils", e.getMessage());
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver; the flag
                // mHiddenApiWarningShown on the returned object is then set to true, marking the
                // warning as already shown.
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示sdk提示
     */
    public static void showToast(final Context context, final String message) {
        // Null or empty messages are skipped. The Toast is posted to the UI thread, so this may be
        // called from any thread, but context must be an Activity.
        if (!TextUtils.isEmpty(message)) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * app名称
     */
    public static synchronized String getAppLabel(Context context) {
        String appLabelStr = "";
        try {
            // Resolves the manifest label resource; if the label is a literal string, labelRes is
            // 0, the lookup throws and the empty result is returned.
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            appLabelStr = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appLabelStr;
    }

    /**
     * 包名
     */
    public static synchronized String getPackageName(Context context) {
        // Returns an empty string on failure; AdManager would then hash that empty name and send
        // it in its request.
        String name = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = packageInfo.packageName;
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * 版本号
     */
    public static int getVersionCode(Context mContext) {
        // Throws NullPointerException if getPackageInfo fails.
        int versionCode = getPackageInfo(mContext).versionCode;
        return versionCode;
    }

    /**
     * 友盟统计
     */
    public static void initUmeng(Context context) {

        try {
            // Logging is switched off before init; any exception from the analytics SDK is printed
            // and startup continues.
            UMConfigure.setLogEnabled(false);
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
