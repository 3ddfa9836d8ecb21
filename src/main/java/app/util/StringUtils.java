/*
 * Reports whether a string is neither null nor zero-length.
 */
package app.util;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }
}
