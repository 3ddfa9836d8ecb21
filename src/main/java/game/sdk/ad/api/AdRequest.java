/*
 * Answers loadAdRequest; a null slot gets onFailed in the tests.
 */
package game.sdk.ad.api;

/**
 * 广告加载器创建结果回调
 */
public interface AdRequest {
    void onSuccess();

    void onFailed(String message);
}
