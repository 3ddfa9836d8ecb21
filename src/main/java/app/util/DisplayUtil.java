/*
 * Screen measurements and a banner host view for an Activity's window. addBannerContainer creates
 * an empty FrameLayout, returns it at once and attaches it to the window's root view on the UI
 * thread. In portrait it uses full-width params; in landscape, as chosen by isLandscape, it uses
 * the half-width params from createBannerLayoutParams. The size getters read fresh DisplayMetrics
 * on each call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 屏幕工具类
 *
 */
public final class DisplayUtil {
    /**
     * 获取屏幕信息
     *
     * @param context 维护全局信息的上下文
     * @return DisplayMetrics 屏幕信息bean
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // With a null context or no window manager the metrics keep their default values, so the
        // screen getters then return 0.
        DisplayMetrics dm = new DisplayMetrics();
        if (context != null) {
            WindowManager wm = (WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
        }
        return dm;
    }

    /**
     * 添加banner容器
     */
    public static FrameLayout addBannerContainer(final Context context, final int gravity) {
        final FrameLayout bannerContainer = new FrameLayout(context);

        // context must be an Activity; any other Context fails this cast before anything is
        // posted.
        Activity mainActivity = (Activity) context;
        final ViewGroup rootView = (ViewGroup) mainActivity.getWindow().getDecorView().getRootView();
        // The container is returned before this runs, so callers may fill it while it is not yet
        // in the view hierarchy.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lycParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                if (DisplayUtil.isLandscape((Activity) context)) {
                    lycParams = DisplayUtil.createBannerLayoutParams(context);
                }
                // This replaces the gravity set in createBannerLayoutParams. Example:
                // Gravity.BOTTOM | Gravity.CENTER keeps the bottom edge and centres horizontally,
                // because the vertical-centre bit is already part of BOTTOM.
                lycParams.gravity = gravity | Gravity.CENTER;
                //.addView 必须执行在UI线程中
                rootView.addView(bannerContainer, lycParams);
            }
        });

        return bannerContainer;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * banner params
     */
    public static FrameLayout.LayoutParams createBannerLayoutParams(Context context) {

        Point screenPoint = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenPoint);
        // Integer division happens before rounding, so an odd width is floored: x = 1081 gives
        // width 540.
        int width = Math.round(screenPoint.x / 2);
        int height = Math.round(screenPoint.x / 2 / 6.4f);
        String logInfo = "Banner width=" + width + ", height=" + height;

        // Only the width is fixed; the height follows the banner's own content.
        FrameLayout.LayoutParams bannerLycParams = new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLycParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        return bannerLycParams;
    }


    public static boolean isLandscape(Context context) {
        if (context == null) {
            // A null context is reported as landscape.
            return true;
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("DisplayUtil", "landscape");
            return true;
        }
        Log.i("DisplayUtil", "portrait");
        return false;
    }

}
