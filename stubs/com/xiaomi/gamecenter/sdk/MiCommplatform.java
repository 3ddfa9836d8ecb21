// Stand-in for the Xiaomi game-centre SDK (sign-in is not rebuilt here). Init reports done, a login
// answers success with a guest account unless a test has set the code of the next answer (used
// once), and the exit dialog answers as a player who confirms the exit.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    /** The code of the next login answer; a test may set it, and it is used once. */
    public static int nextLoginCode = 0;

    private static final MiCommplatform instance = new MiCommplatform();
    private MiAppInfo appInfo;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = 0;
        if (code != 0) {
            listener.finishLoginProcess(code, null);
            return;
        }
        listener.finishLoginProcess(0, new MiAccountInfo(appInfo.getAppId() + "-guest",
                UUID.randomUUID().toString(), "guest"));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
