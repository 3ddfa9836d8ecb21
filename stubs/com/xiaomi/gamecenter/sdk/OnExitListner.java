// Stand-in for the Xiaomi game-centre SDK's exit callback (sign-in is not rebuilt here).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
