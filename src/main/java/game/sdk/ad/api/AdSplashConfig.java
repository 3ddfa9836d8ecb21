/*
 * Sign-in outcome: a UserInfo on success, else a code and message.
 */
package game.sdk.ad.api;

/**
 * 登录结果回调
 */
public interface AdSplashConfig {
    void onSuccess(UserInfo userInfo);

    void onFailed(int code, String message);
}
