// Stand-in for the Xiaomi mediation SDK's init callback (the SDK is not served here).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
