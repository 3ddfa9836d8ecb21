/*
 * Declares the callbacks a rewarded video ad reports through: display and playback start, pause,
 * error text, completion, the reward itself, finish, click and skip.
 */
package ads.nativeui;

/**
 * 激励视频监听器
 */
public interface RewardedVideoListener {

    void onShow();

    /**
     * 激励视频开始播放
     */
    void onAdStart();

    /**
     * 激励视频播放时出错
     * @param error 错误信息
     */
    void onError(String error);

    /**
     * 激励视频播放完成
     */
    void onVideoComplete();

    void onReward();

    /**
     * 激励视频已暂停
     */
    void onAdPause();

    void onAdFinished();

    void onClicked();

    void onSkipped();
}
