/*
 * Init callback passed to initWithConfig; every shown implementation leaves onMiSplashEnd empty.
 */
package game.sdk.ad.api;

/**
 * 游戏中心初始化回调
 */
public interface AdOptions {
    void onMiSplashEnd();
}
