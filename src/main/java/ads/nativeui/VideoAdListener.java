/*
 * Declares the callbacks for a full-screen video ad, from opening, caching and showing through
 * completion, closing, clicks, skips and error or render-failure messages.
 */
package ads.nativeui;

public interface VideoAdListener {

    void onAdOpen();

    /**
     * 全屏视频加载出错回调
     */
    void onError(String s);

    /**
     * 全屏视频物料加载成功回调
     */
    void onAdCached(String s);

    void onShow();

    /**
     * 全屏视频关闭事件
     */
    void onAdClosed();

    /**
     * 全屏视频播放完成回调
     */
    void onVideoComplete();

    void onAdFinished();

    void onClicked();

    void onRenderFailed(String s);

    void onSkipped();
}
