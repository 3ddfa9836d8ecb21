/*
 * Static front for ads and sign-in: every method forwards to one MiAdApiImpl created when the
 * class loads, so the state it keeps lasts for the whole process. The public static fields are
 * shared state; loadBannerAd and loadInterstitialAd store their index here before forwarding, and
 * the controller may advance it, as a render error moves bannerIndex from 0 to 1 in the tests.
 */
package game.sdk.ad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ad.xiaomi.adapter.MiAdApiImpl;
import ads.nativeui.AdEventListener;
import ads.nativeui.BannerListener;
import ads.nativeui.InterstitialListener;

/**
 * 广告与账号的静态入口：每个调用都交给同一个 MiAdApiImpl
 */
public class AdLog {
    /**
     * Shared flags that the controller and the native ads read and write.
     */
    public static boolean visible = false;
    public static boolean isShowBanner = false;
    public static boolean adState = false;
    public static int bannerIndex = 0;
    public static int interstitialIndex = 0;
    /**
     * Seconds; written here by setRefreshInterval and also by the controller's own
     * setRefreshInterval.
     */
    public static int refreshInterval = 0;

    private static final MiAdApiImpl controller = new MiAdApiImpl();

    /**
     * Nothing waits for the game centre's splash end, so it is not handed on.
     */
    private static final AdOptions initOptions = new AdOptions() {
        @Override
        public void onMiSplashEnd() {
        }
    };

    public static MiAdApiImpl getController() {
        return controller;
    }

    public static void init(Context context, AdConfig adConfig) {
        // Sets the controller up with the fixed initOptions first, then hands it the same config
        // again through loadConfig.
        controller.initWithConfig(context, adConfig, initOptions);
        controller.loadConfig(context, adConfig);
    }

    public static void login(Activity activity, AdSplashConfig config) {
        controller.showSplash(activity, config);
    }

    public static void start(Activity activity, String adUnitId) {
        // Passes the splash unit id the controller uses for later showSplash calls here.
        controller.setChannel(activity, adUnitId);
    }

    public static void showSplash(Activity activity, ViewGroup container, int delayMillis, AdEventListener listener) {
        controller.showBannerAd(activity, container, delayMillis, listener);
    }

    public static void setRefreshInterval(int second) {
        refreshInterval = second;
    }

    public static void loadBannerAd(Activity activity, AdLoadListener adSlot, int index, InterstitialListener listener) {
        // Set before forwarding so the index is in place while the controller works.
        bannerIndex = index;
        controller.showNativeAd(activity, adSlot, index, listener);
    }

    public static void loadInterstitialAd(Activity activity, AdLoadListener adSlot, int index, BannerListener listener) {
        interstitialIndex = index;
        controller.showInsertAd(activity, adSlot, index, listener);
    }

    public static void loadFallbackBanner(Activity activity, AdLoadListener adSlot, InterstitialListener listener) {
        controller.loadNativeAdWithListener(activity, adSlot, listener);
    }
}
