// Stand-in for the Xiaomi mediation SDK's logger (the SDK is not served here).
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
