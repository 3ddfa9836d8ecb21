/*
 * Persists whether the privacy agreement was accepted, as one boolean in a private preferences
 * file behind a lazily created singleton.
 */
package app.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 隐私弹窗状态暂存sp
 *
 */
public class ProtocolStore {

    private SharedPreferences prefs;
    private static ProtocolStore instance;

    private ProtocolStore(Context ctx) {
        prefs = ctx.getSharedPreferences("XiaoMiAdSharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's Context opens the preferences; contexts passed in later calls are
     * ignored.
     */
    public synchronized static ProtocolStore getInstance(Context ctx) {
        if (instance == null)
            instance = new ProtocolStore(ctx);

        return instance;
    }

    public void setProtocolAccepted(boolean isAccepted){
        // commit writes synchronously; isProtocolAccepted returns false until this has stored a
        // value.
        prefs.edit().putBoolean("protocl",isAccepted).commit();
    }

    public boolean isProtocolAccepted(){
        return prefs.getBoolean("protocl",false);
    }

}
