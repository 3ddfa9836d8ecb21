/*
 * Contract for an ad integration driven by a host Activity, covering SDK setup, loading and
 * showing each ad format, and teardown. Every load or show call receives an AdLoadListener for
 * results. Several calls also take a format-specific listener for the ad's own events. The
 * interface declares no required call order, so sequencing is left to implementers and callers.
 */
package ad.xiaomi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.nativeui.AdEventListener;
import ads.nativeui.BannerListener;
import ads.nativeui.InterstitialListener;
import ads.nativeui.RewardedVideoListener;
import ads.nativeui.VideoAdListener;
import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLoadListener;
import game.sdk.ad.api.AdOptions;
import game.sdk.ad.api.AdRequest;
import game.sdk.ad.api.AdSplashConfig;

public interface AdController {

    abstract void destroy(Activity mainActivity);

    void initAds(Activity mainActivity);

    /**
     * 按配置初始化广告
     */
    abstract void initWithConfig(Context context, AdConfig adConfig, AdOptions adOptions);

    /**
     * Takes only a Context, so it can run before any Activity exists, unlike initAds, setChannel
     * and the load and show calls.
     */
    abstract void initSdk(Context context);

    /**
     * 设置渠道
     *
     * @param channel 渠道
     */
    abstract void setChannel(Activity mainActivity, String channel);

    /**
     * 加载插屏广告
     */
    abstract void loadInsertAdWithListener(Activity mainActivity, AdLoadListener listener, BannerListener bannerListener);

    /**
     * 加载原生广告
     */
    abstract void loadNativeAdWithListener(Activity mainActivity, AdLoadListener listener, InterstitialListener listener2);

    /**
     * 刷新bannerview时长
     *
     * @param second 时长
     */
    abstract void setRefreshInterval(int second);

    /**
     * 加载banner广告
     */
    abstract void showBannerAd(Activity mainActivity, ViewGroup group, int bannerSize, AdEventListener adEventListener);

    /**
     * Loading is where the rewarded-video listener is supplied; showVideoAd receives only the
     * AdLoadListener, so reward events are tied to the load call.
     */
    void loadVideoAd(Activity mainActivity, AdLoadListener adLoadListener, RewardedVideoListener videoListener);

    void loadSplashAd(Activity act, AdLoadListener mAdLoadListener, VideoAdListener videoAdListener);

    void loadConfig(Context ctx, AdConfig adConfig);

    /**
     * bannerStrategy is a plain int; AdManager's getBannerStrategy and getInsertStrategy supply
     * such values and return -1 while no remote configuration has been applied.
     */
    void showInsertAd(Activity mainActivity, AdLoadListener adLoadListener, int bannerStrategy, BannerListener bannerListener);

    /**
     * Same shape as showInsertAd, but native ads report through an InterstitialListener, matching
     * loadNativeAdWithListener.
     */
    void showNativeAd(Activity mainActivity, AdLoadListener adLoadListener, int bannerStrategy, InterstitialListener listener2);

    void loadAdRequest(Activity mainActivity, AdLoadListener adLoadListener, AdRequest adRequest);

    void showSplash(Activity mainActivity, AdSplashConfig adSplash);

    void loadNativeAd(Activity mainActivity, AdLoadListener adLoadListener);

    void showPortalAd(Activity act, AdLoadListener mAdLoadListener);

    void showMixAd(Activity act, AdLoadListener mAdLoadListener);

    void showExitAd(Activity act, AdLoadListener mAdLoadListener);

    void showVideoAd(Activity act, AdLoadListener mAdLoadListener);

    void showRestartAd(Activity act, AdLoadListener mAdLoadListener);
}
