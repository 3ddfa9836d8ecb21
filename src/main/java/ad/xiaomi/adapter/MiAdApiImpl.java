/*
 * Connects the host game's AdController calls to the com.xiaomi game-center SDK (MiCommplatform)
 * and the MiMo mediation ad SDK, keeping one loader and one loaded ad for each format plus lists
 * of NativeBannerAd and NativeInterstitialAd. Setup runs in stages: initWithConfig starts
 * MiCommplatform, loadConfig starts the mediation SDK, loadAdRequest builds the banner views and
 * four loaders, and setChannel builds the splash loader, so each loader must exist before the
 * method that loads with it runs. Loading and showing are separate calls: showMixAd, loadNativeAd,
 * showPortalAd and showVideoAd store SDK results in the bannerAd, interstitialAd,
 * interstitialVideoAd and rewardVideoAd fields, and loadNativeAdWithListener,
 * loadInsertAdWithListener, loadSplashAd and loadVideoAd later show whatever those fields hold.
 * View changes and most show calls are posted to the UI thread with runOnUiThread, while the two
 * static flags gate reward video playback for every instance.
 */
package ad.xiaomi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.nativeui.AdEventListener;
import ads.nativeui.BannerListener;
import ads.nativeui.InterstitialListener;
import ads.nativeui.NativeBannerAd;
import ads.nativeui.NativeInterstitialAd;
import ads.nativeui.RewardedVideoListener;
import ads.nativeui.VideoAdListener;

import app.util.DebugLog;
import app.util.DisplayUtil;
import app.util.PrefsManager;
import app.util.SdkUtils;

import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLoadListener;
import game.sdk.ad.api.AdLog;
import game.sdk.ad.api.AdOptions;
import game.sdk.ad.api.AdRequest;
import game.sdk.ad.api.AdSplashConfig;
import game.sdk.ad.api.UserInfo;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MiAdApiImpl implements AdController {
    /**
     * Static, so shared by all instances. It is set false when a reward video reports onAdShown
     * and back to true on close, error or skip. While it is false, loadVideoAd returns without
     * calling its listener at all.
     */
    private static boolean rewardVideoPlayable = true; //当前是否可以播放激励视频
    /**
     * Starts true, so before any load the null check on rewardVideoAd decides. showVideoAd sets it
     * false on a load error or a null result and true on success, and loadVideoAd answers "no ad"
     * while it is false.
     */
    private static boolean rewardVideoLoaded = true; //激励视频是否已加载成功
    /**
     * Built by setChannel and used by showBannerAd, which loads a splash ad with it.
     */
    private MMAdSplash splashAd;
    /**
     * This loader and the next three are built in loadAdRequest. Each fills its matching ad field
     * below from its load callback.
     */
    private MMAdBanner bannerAdLoader;
    private MMAdFullScreenInterstitial interstitialAdLoader;
    private MMAdFullScreenInterstitial interstitialVideoAdLoader;
    private MMAdRewardVideo rewardVideoAdLoader;

    /**
     * Set to the first banner returned by showMixAd's load and shown by loadNativeAdWithListener.
     * initSdk destroys it and sets it to null.
     */
    private MMBannerAd bannerAd; //Banner广告实例对象
    /**
     * Set by loadNativeAd's load callback and shown by loadInsertAdWithListener. It is not cleared
     * after showing, so only a new load or initSdk replaces it.
     */
    private MMFullScreenInterstitialAd interstitialAd; //插屏广告实例对象
    /**
     * Set by showVideoAd and shown by loadVideoAd. initSdk leaves it in place.
     */
    private MMRewardVideoAd rewardVideoAd; //激励视频实例对象
    /**
     * Set by showPortalAd's load callback and shown by loadSplashAd. initSdk destroys and clears
     * it.
     */
    private MMFullScreenInterstitialAd interstitialVideoAd;

    /**
     * Built in initWithConfig from the app id and key and passed to MiCommplatform.Init.
     */
    private MiAppInfo appInfo;

    /**
     * A FrameLayout created in loadAdRequest and given to the banner loader as the view the banner
     * renders into. showMixAd attaches it to bannerParent. initAds, hideNativeBanners and
     * loadNativeAdWithListener change its visibility, but only once it holds a child.
     */
    private FrameLayout bannerContainer;
    /**
     * The host view from DisplayUtil.addBannerContainer at the configured banner position.
     * showMixAd empties it before adding bannerContainer again.
     */
    private FrameLayout bannerParent;

    /**
     * Built by showRestartAd with one entry for each non-empty id. List positions match id
     * positions only when no id is empty: ids ["a", "", "b"] give two entries, built with indexes
     * 0 and 2.
     */
    private List<NativeBannerAd> nativeBannerAds;
    /**
     * Built by showExitAd the same way, from the native interstitial ids.
     */
    private List<NativeInterstitialAd> nativeInterstitialAds;

    @Override
    public void setRefreshInterval(int refreshInterval) {
        // Stores the value in AdLog's static state rather than on this instance.
        AdLog.setRefreshInterval(refreshInterval);
    }

    @Override
    public void initAds(Activity activity) {
        // The activity is used only to reach the UI thread. The banner is hidden, not removed or
        // destroyed, so loadNativeAdWithListener can make it visible again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty container is left alone, so visibility changes only after a banner has
                // rendered into it.
                if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void showBannerAd(Activity activity, ViewGroup splashContainer, int interval, AdEventListener listener) {
        // Loads a splash ad through splashAd and shows it in splashContainer, forwarding each SDK
        // event to listener. setChannel must have run first, because splashAd is created there.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image and view sizes are fixed at 1080 by 1920 whatever the orientation. The
        // interval argument becomes the splash timeout.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.setSplashActivity(activity);
        adConfig.setSplashContainer(splashContainer);
        adConfig.splashAdTimeOut = interval;
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdDismissed() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdSkip() {
                listener.onAdSkip();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // A load or show error is passed to onAdInfo rather than to an error callback,
                // with the code turned into a string; errorCode 3 arrives as "3".
                listener.onAdInfo(String.valueOf(mmAdError.errorCode), mmAdError.errorMessage);
            }
        });
    }

    @Override
    public void loadNativeAd(Activity activity, AdLoadListener adOptions) {
        String logMessage = "预加载插屏，adPosId=" + adOptions.getInterstitialId();
        // Preloads a full-screen interstitial with interstitialAdLoader and stores the result in
        // interstitialAd for loadInsertAdWithListener. The caller gets no callback; a load error
        // is only logged.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The view is fixed at 450 by 300. Orientation 1 gives an image 1080 wide and 1920 high,
        // and any other value gives 1920 wide and 1080 high.
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        if (adOptions.getOrientation() == 1) {
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
        } else {
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
        }
        adConfig.setInsertActivity(activity);
        interstitialAdLoader.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                DebugLog.logError("AdApiImpl", "插屏加载出错，code=" + mmAdError.errorCode + ", msg=" + mmAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A null result is logged with a new MMAdError(-100) and leaves any earlier
                // interstitialAd unchanged.
                if (mmFullScreenInterstitialAd == null) {
                    DebugLog.logError("AdApiImpl", "插屏加载出错，msg=" + new MMAdError(-100));
                } else {
                    // Any earlier instance is replaced without calling onDestroy on it.
                    interstitialAd = mmFullScreenInterstitialAd;
                }
            }
        });
    }

    @Override
    public void showNativeAd(Activity activity, AdLoadListener adOptions, int showIndex, InterstitialListener listener) {
        String logMessage = "onShowNativeBannerAd showIndex=" + showIndex;
        // Shows the native banner at showIndex when nativeBannerAds has one there. Otherwise it
        // falls back to the SDK banner through loadNativeAdWithListener, which reports onError if
        // showMixAd has not loaded one.
        try {
            if (nativeBannerAds != null && nativeBannerAds.size() > 0) {
                // hideNativeBanners posts its hide task to the UI thread before the task below is
                // posted. The tasks run in that order, so every banner is hidden before the chosen
                // one loads.
                hideNativeBanners(activity);
                String listMessage = nativeBannerAds + "onShowNativeBannerAd >>>>>>>>>>" + showIndex;
                int finalShowIndex = showIndex;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is checked again inside the posted task. With a list of 2
                        // entries, showIndex 2 falls back to the SDK banner.
                        if (nativeBannerAds != null && nativeBannerAds.size() > finalShowIndex) {
                            String posMessage = "onShowNativeBannerAd adPosId=" + adOptions.getNativeBannerIds().get(finalShowIndex);
                            // The native banner loads at the width and height taken from
                            // adOptions.
                            nativeBannerAds.get(finalShowIndex).loadBanner(adOptions.getBannerWidth(), adOptions.getBannerHeight());
                        } else {
                            try {
                                loadNativeAdWithListener(activity, adOptions, listener);
                            } catch (Exception e) {
                                // If the fallback throws, it is tried once more before the stack
                                // trace is printed.
                                loadNativeAdWithListener(activity, adOptions, listener);
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                loadNativeAdWithListener(activity, adOptions, listener);
            }
        } catch (Exception e) {
            // Any exception while checking the list or posting the task also ends in the SDK
            // banner fallback.
            loadNativeAdWithListener(activity, adOptions, listener);
            e.printStackTrace();
        }
    }

    @Override
    public void showInsertAd(Activity activity, AdLoadListener adOptions, int showIndex, BannerListener listener) {
        String logMessage = "onShowNativeInterstitialAd showIndex=" + showIndex;
        int finalShowIndex = showIndex;
        // All work runs on the UI thread. It shows the native interstitial at showIndex, or the
        // SDK full-screen interstitial when there is none at that index.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeInterstitialAds == null) {
                    // Builds the native interstitial list on first use. showExitAd leaves the list
                    // null when adOptions has no ids, and the check below then falls back.
                    showExitAd(activity, adOptions);
                }
                if (nativeInterstitialAds != null && nativeInterstitialAds.size() > finalShowIndex) {
                    String posMessage = "onShowNativeInterstitialAd adPosId=" + adOptions.getNativeInterstitialIds().get(finalShowIndex);
                    // The existing instance is reloaded rather than rebuilt, so each index keeps a
                    // single NativeInterstitialAd.
                    nativeInterstitialAds.get(finalShowIndex).reload();
                } else {
                    try {
                        // Falls back to the interstitial preloaded by loadNativeAd. A second
                        // attempt follows only if this call throws.
                        loadInsertAdWithListener(activity, adOptions, listener);
                    } catch (Exception e) {
                        loadInsertAdWithListener(activity, adOptions, listener);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void loadNativeAdWithListener(Activity activity, AdLoadListener adOptions, InterstitialListener listener) {
        // Shows the banner stored by showMixAd and maps the SDK banner events onto
        // InterstitialListener, with a dismiss reported as onAdClosed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field stays null until showMixAd's load succeeds, and it is null again
                    // after initSdk.
                    if (bannerAd == null) {
                        listener.onError("Banner广告对象未初始化");
                        return;
                    }
                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        // initAds and hideNativeBanners may have hidden the container, so it is
                        // made visible before the banner is shown again.
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClicked();
                        }

                        @Override
                        public void onAdDismissed() {
                            listener.onAdClosed();
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMessage) {
                            //Banner渲染失败
                            DebugLog.logError("AdApiImpl", "Banner出错，code=" + errorCode + ", msg=" + errorMessage);
                            listener.onRenderFailed("Banner出错，code=" + errorCode + ", msg=" + errorMessage);
                        }

                        @Override
                        public void onAdShow() {
                           listener.onShow();
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the SDK reaches the caller as onError("sdk error").
                    listener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void loadInsertAdWithListener(Activity activity, AdLoadListener adOptions, BannerListener listener) {
        // Shows the interstitial stored by loadNativeAd on the UI thread, reporting onError when
        // none is loaded yet.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialAd == null) {
                        listener.onError("插屏广告对象未初始化");
                        return;
                    }
                    // The listener is attached before showAd so that events fired while the ad
                    // shows reach the caller.
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onAdClosed();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                            DebugLog.logError("AdApiImpl", "插屏出错， code=" + errorCode + ", msg=" + errorMessage);
                            listener.onRenderFailed("插屏出错， code=" + errorCode + ", msg=" + errorMessage);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onShow();
                        }

                        // The video complete and skipped events are not forwarded to the
                        // BannerListener.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                        }
                    });
                    interstitialAd.showAd(activity);
                } catch (Exception e) {
                    // An exception from setInteractionListener or showAd is reported as
                    // onError("sdk error").
                    listener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadVideoAd(Activity activity, AdLoadListener adOptions, RewardedVideoListener listener) {
        // Returns with no callback while a reward video is on screen, meaning after onAdShown and
        // before close, error or skip. A caller that waits for a result here gets none.
        if(!rewardVideoPlayable) {
            return;
        }
        // For example, after showVideoAd's load fails, rewardVideoLoaded is false and the caller
        // gets onError("no ad") at once.
        if (rewardVideoAd == null || !rewardVideoLoaded) {
            rewardVideoPlayable = true;
            listener.onError("no ad");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                            listener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                            // The flag is reset on close, error and skip, so the next call can
                            // play. onAdReward and onAdVideoComplete leave it unchanged.
                            rewardVideoPlayable = true;
                            listener.onAdFinished();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                            DebugLog.logError("AdApiImpl", "激励视频播放出错, msg=" + mmAdError.toString());
                            rewardVideoPlayable = true;
                            listener.onError("激励视频播放出错, msg=" + mmAdError.toString());
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                            listener.onReward();
                        }

                        @Override
                        public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                            // Blocks further calls from this point until one of the reset events
                            // arrives.
                            rewardVideoPlayable = false;
                            listener.onShow();
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                            listener.onVideoComplete();
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                            rewardVideoPlayable = true;
                            listener.onSkipped();
                        }
                    });
                    // The instance is not cleared after showing; the next successful load from
                    // showVideoAd replaces it.
                    rewardVideoAd.showAd(activity);
                } catch (Exception e) {
                    listener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void loadSplashAd(Activity activity, AdLoadListener adOptions, VideoAdListener listener) {
        // Shows the interstitial video stored by showPortalAd on the UI thread. Unlike
        // loadInsertAdWithListener, it also forwards the video complete and skipped events.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (interstitialVideoAd == null) {
                        listener.onError("插屏视频广告对象未初始化");
                        return;
                    }
                    interstitialVideoAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onAdClosed();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errorCode, String errorMessage) {
                            DebugLog.logError("AdApiImpl", "插屏视频出错， code=" + errorCode + ", msg=" + errorMessage);
                            listener.onRenderFailed("插屏视频出错， code=" + errorCode + ", msg=" + errorMessage);
                        }

                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onShow();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onVideoComplete();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                            listener.onSkipped();
                        }
                    });
                    // As with the other shows, the listener is attached before showAd is called.
                    interstitialVideoAd.showAd(activity);
                } catch (Exception e) {
                    listener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void loadAdRequest(Activity activity, AdLoadListener adOptions, AdRequest request) {
        try {
            // bannerParent comes from DisplayUtil at the configured position. bannerContainer
            // starts detached, and showMixAd attaches it to bannerParent.
            bannerParent = DisplayUtil.addBannerContainer(activity, adOptions.getBannerPosition());
            bannerContainer = new FrameLayout(activity);
            // Each loader is built with the application context and its own id from adOptions,
            // then told onCreate before any load. No ad is loaded here.
            bannerAdLoader = new MMAdBanner(activity.getApplication(), adOptions.getBannerAdId());
            bannerAdLoader.onCreate(); //通知Banner广告生命周期onCreate

            interstitialAdLoader = new MMAdFullScreenInterstitial(activity.getApplication(), adOptions.getInterstitialId());
            interstitialAdLoader.onCreate(); //通知插屏广告生命周期onCreate

            interstitialVideoAdLoader = new MMAdFullScreenInterstitial(activity.getApplication(), adOptions.getInterstitialVideoId());
            interstitialVideoAdLoader.onCreate(); //通知插屏视频广告生命周期onCreate

            rewardVideoAdLoader = new MMAdRewardVideo(activity.getApplication(), adOptions.getRewardVideoId());
            rewardVideoAdLoader.onCreate(); //通知激励视频广告生命周期onCreate

            // onSuccess is called only when all four loaders were built. The first exception skips
            // the rest and goes to onFailed with its message.
            request.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            request.onFailed(e.getMessage());
        }

    }

    @Override
    public void showSplash(Activity activity, AdSplashConfig config) {
        try {
            // The flag is read from PrefsManager, which initWithConfig opens, and defaults to
            // false. When it is false, no login starts and config gets no callback.
            boolean isAgreeProtocol = PrefsManager.getInstance().getBoolean("is_agree_protocol", false);
            String logMessage = "isAgreeProtocol=" + isAgreeProtocol;
            if (isAgreeProtocol) {
                // onUserAgreed is called before miLogin.
                MiCommplatform.getInstance().onUserAgreed(activity);
                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        // Code 0 yields a UserInfo built from the account's uid, session id and
                        // nickname. -12 and -102 are passed on with their own codes.
                        switch (code) {
                            case -12:
                                config.onFailed(-12, "取消登录");
                                break;
                            // This code produces no callback to config.
                            case -18006:
                                break;
                            case 0:
                                config.onSuccess(new UserInfo(accountInfo.getUid(), accountInfo.getSessionId(), accountInfo.getNikename()));
                                break;
                            case -102:
                                config.onFailed(-102, "登陆失败");
                                break;
                            // Any other code is reported as -1; for example, code 5 leads to
                            // onFailed(-1, ...).
                            default:
                                config.onFailed(-1, "登录失败");
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception is printed and config is not told.
            e.printStackTrace();
        }
    }

    @Override
    public void setChannel(final Activity activity, final String orientation) {
        // Builds the splash loader used by showBannerAd from the activity and orientation string,
        // then calls onCreate on it.
        splashAd = new MMAdSplash(activity, orientation);
        splashAd.onCreate();
    }

    /**
     * This releases the loaded banner, interstitial and interstitial video instances and clears
     * them, so a later show reports them not loaded. Loaders and the reward video are left alone.
     */
    @Override
    public void initSdk(Context context) {
        try {
            if (interstitialAd != null) {
                interstitialAd.onDestroy();
                interstitialAd = null;
            }
            if (bannerAd != null) {
                bannerAd.destroy();
                bannerAd = null;
            }
            if (interstitialVideoAd != null) {
                interstitialVideoAd.onDestroy();
                interstitialVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadConfig(Context context, AdConfig builder) {
        // Runs SdkUtils.initUmeng, then starts the mediation SDK with the app id, the app label
        // and debug and staging off.
        SdkUtils.initUmeng(context);
        MiMoNewSdk.init(context, builder.getAppId(), SdkUtils.getAppLabel(context),
				new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                // Both results are only logged, so callers cannot tell whether mediation init
                // failed.
                MLog.d("AdApiImpl", "mediation config init success");
            }

            @Override
            public void onFailed(int code) {
                MLog.d("AdApiImpl", "mediation config init failed");
            }
        });
    }

    @Override
    public void initWithConfig(final Context context, AdConfig builder, final AdOptions initParams) {
        // A null builder throws a NullPointerException before any setup runs.
        if (builder == null) {
            throw new NullPointerException("YmInitParam is con't be null");
        }
        if (builder.isDebug()) {
            // Debug logging is only ever switched on here, never off.
            DebugLog.enabled = true;
        }
        // Opens preferences before anything reads them; showSplash later reads the protocol flag
        // from them.
        PrefsManager.getInstance().openSettings(context);
        this.appInfo = new MiAppInfo();
        appInfo.setAppId(builder.getAppId());
        appInfo.setAppKey(builder.getAppKey());
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int i) {
            }

            @Override
            public void onMiSplashEnd() {
                // Only the splash-end event is forwarded to initParams. The init result in
                // finishInitProcess is ignored.
                initParams.onMiSplashEnd();
            }
        });
        if (builder.isAdEnabled()) {
            // The ad config is fetched only when ads are enabled, keyed by the label SdkUtils
            // derives from the channel name.
            AdManager.getInstance().fetchConfig(context, SdkUtils.getLabelForName(builder.getChannelName()));
        }
        SdkUtils.disableHiddenApiWarning();
    }

    @Override
    public void destroy(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asks MiCommplatform to run its exit flow on the UI thread.
                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {
                        DebugLog.logError("AdApiImpl", "onExit errorCode=" + errorCode);
                        // Only code 10001 kills this process. Any other code is logged and the app
                        // keeps running.
                        if (errorCode == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showExitAd(Activity activity, AdLoadListener options) {
        try {
            // Builds nativeInterstitialAds with one NativeInterstitialAd for each non-empty id,
            // passing that id's index. When options or its ids are null or empty, the current list
            // is kept.
            if (options != null && options.getNativeInterstitialIds() != null && options.getNativeInterstitialIds().size() > 0) {
                // Any earlier list is replaced. Because the list is assigned before the loop, an
                // exception part-way leaves it partly filled.
                nativeInterstitialAds = new ArrayList<>();
                for (int i = 0; i < options.getNativeInterstitialIds().size(); i++) {
                    if (!TextUtils.isEmpty(options.getNativeInterstitialIds().get(i))) {
                        String logMessage = "initNativeInterstitialAd: " + options.getNativeInterstitialIds().get(i);
                        nativeInterstitialAds.add(new NativeInterstitialAd(activity, options, i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideNativeBanners(Activity activity) {
        // Set at once on the calling thread, while the views are hidden later on the UI thread.
        AdLog.visible = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nativeBannerAds != null) {
                        for (int i = 0; i < nativeBannerAds.size(); i++) {
                            nativeBannerAds.get(i).hideBanner();
                        }
                    }
                    // The SDK banner container is hidden as well, but only once it holds a child.
                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        bannerContainer.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showVideoAd(Activity activity, AdLoadListener options) {
        String logMessage = "预加载激励视频，adPosId=" + options.getRewardVideoId();

        // Preloads a reward video with reward video id from options. The result updates
        // rewardVideoAd and rewardVideoLoaded, which loadVideoAd reads.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image and view are fixed at portrait 1080 by 1920, with a reward of 5 of the named
        // item and a fixed user id.
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5; //奖励数量
        adConfig.rewardName = "金币"; //奖励名称
        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(activity); //设置Activity
        rewardVideoAdLoader.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                // A load error makes the next loadVideoAd call answer "no ad", even if an older
                // rewardVideoAd is still held.
                rewardVideoLoaded = false;
                DebugLog.logError("AdApiImpl", "激励视频加载出错，code=" + mmAdError.errorCode + ", msg=" + mmAdError.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if (mmRewardVideoAd != null) {
                    // 广告加载成功对象不能为空，否则无法调用广告的效果
                    rewardVideoAd = mmRewardVideoAd;
                    rewardVideoLoaded = true;
                } else {
                    // A null result keeps the old instance but marks it not loaded, so loadVideoAd
                    // refuses to show it.
                    rewardVideoLoaded = false;
                    DebugLog.logError("AdApiImpl", "激励视频加载出错，msg=" + new MMAdError(-100));
                }
            }
        });
    }

    @Override
    public void showRestartAd(Activity activity, AdLoadListener options) {
        try {
            // Builds nativeBannerAds the same way showExitAd builds the interstitial list: one
            // entry for each non-empty id, replacing the old list, and keeping it when there are
            // no ids.
            if (options != null && options.getNativeBannerIds() != null && options.getNativeBannerIds().size() > 0) {
                nativeBannerAds = new ArrayList<>();
                for (int i = 0; i < options.getNativeBannerIds().size(); i++) {
                    if (!TextUtils.isEmpty(options.getNativeBannerIds().get(i))) {
                        String logMessage = "initNativeBannerAd: " + options.getNativeBannerIds().get(i);
                        nativeBannerAds.add(new NativeBannerAd(activity, options, i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPortalAd(Activity activity, AdLoadListener options) {
        // Preloads an interstitial video with interstitialVideoAdLoader for loadSplashAd. Load
        // errors are only logged.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // Orientation 1 pairs ORIENTATION_HORIZONTAL with an image 1080 wide and 1920 high. Any
        // other value pairs ORIENTATION_VERTICAL with 1920 wide and 1080 high.
        if (options.getOrientation() == 1) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
        }
        adConfig.setInsertActivity(activity);
        interstitialVideoAdLoader.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                DebugLog.logError("AdApiImpl", "插屏视频加载出错，code=" + mmAdError.errorCode + ", msg=" + mmAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                if (mmFullScreenInterstitialAd == null) {
                    DebugLog.logError("AdApiImpl", "插屏视频加载出错，msg=" + new MMAdError(-100));
                } else {
                    // Replaces any earlier instance without destroying it.
                    interstitialVideoAd = mmFullScreenInterstitialAd;
                }
            }
        });
    }

    @Override
    public void showMixAd(Activity activity, AdLoadListener options) {
        // Emptying bannerParent first detaches bannerContainer, which may be attached from an
        // earlier call. Android's addView throws IllegalStateException for a child that already
        // has a parent, so this removal must be posted before the addView below.
        if (bannerParent != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerParent.removeAllViews();
                }
            });
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The banner image is fixed at 640 by 320 and the view at 600 by 90, and the SDK renders
        // into bannerContainer.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(bannerContainer); //设置Banner容器
        adConfig.setBannerActivity(activity); //设置Banner的Activity

        bannerAdLoader.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                DebugLog.logError("AdApiImpl", "Banner加载出错" +  mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // Only the first banner is kept. A null or empty list leaves the previous bannerAd
                // in place.
                if (list != null && list.size() > 0) {
                    bannerAd = list.get(0);
                }
            }
        });

        // The container is attached even before the load finishes, so the banner appears inside
        // bannerParent once loadNativeAdWithListener shows it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerParent.addView(bannerContainer);
            }
        });
    }
}
