/*
 * Error logging gated by the public enabled flag, which starts false, so nothing is written by
 * default.
 */
package app.util;

import android.util.Log;

public class DebugLog {

    public static boolean enabled = false;

    /**
     * If debug model show Log.e
     */
    public static void  logError(String tag ,String msg){
        if(enabled){
            Log.e(tag,msg);
        }
    }

}
