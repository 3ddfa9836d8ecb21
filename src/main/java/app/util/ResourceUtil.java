/*
 * Resolves layout and view ids by name in the app's own package at run time; getIdentifier gives 0
 * when nothing matches.
 */
package app.util;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public final class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
