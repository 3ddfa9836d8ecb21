package app.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtil {

    /**
     * 密度转换为像素值
     * @param context Context
     * @param dp  dp
     * @return    像素
     */
    public static float dpToPx(Context context, int dp) {
        // For example, 10 dp at density 2.0 gives 20.0 px. A null context yields a density of 0,
        // so the result is 0.
        return dp * getDisplayMetrics(context).density;
    }

    /**
     * 获取屏幕信息
     *
     * @param context 维护全局信息的上下文
     * @return DisplayMetrics 屏幕信息bean
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Duplicates DisplayUtil.getDisplayMetrics: all-zero metrics are returned when there is no
        // context or window service.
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
     * 获取屏幕宽度
     * @param context Context
     * @return    屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

}
