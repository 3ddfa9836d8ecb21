/*
 * Drives the one MiAdApiImpl that AdLog holds under Robolectric, against a started
 * UnityPlayerActivity, using a single Events object as every ad listener so each test checks the
 * full callback order with one equals. Ads are prepared by one call and shown by another:
 * showMixAd then loadNativeAdWithListener for a banner, loadNativeAd then loadInsertAdWithListener
 * for an interstitial, showPortalAd then loadSplashAd for the interstitial video, and showVideoAd
 * then loadVideoAd for the reward video. Checks walk the view tree for what is actually on screen,
 * while MMAdError.next and MiCommplatform.nextLoginCode queue a failure or a sign-in code for the
 * next call.
 */
package ad.xiaomi.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.ad.model.AdType;
import app.util.DebugLog;
import app.util.PrefsManager;
import com.dalnezo.sdk.channel.xiaomi.unionads.R;
import com.dalnezo.unitybridge.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import game.sdk.ad.api.AdConfig;
import game.sdk.ad.api.AdLoadListener;
import game.sdk.ad.api.AdLog;
import game.sdk.ad.api.AdOptions;
import game.sdk.ad.api.AdRequest;
import game.sdk.ad.api.AdSplashConfig;
import game.sdk.ad.api.UserInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MiAdApiImplTest {
    private final MiAdApiImpl controller = AdLog.getController();
    private final Events events = new Events();
    private Activity activity;
    private AdLoadListener slot;

    /** The controller AdLog holds lives as long as the JVM: each test starts it with nothing loaded. */
    @Before
    public void setUp() throws Exception {
        // Every static field is set to true with setBoolean and every instance field to null, so
        // each static field there must be a non-final boolean or setUp throws.
        for (Field field : MiAdApiImpl.class.getDeclaredFields()) {
            field.setAccessible(true);
            if (Modifier.isStatic(field.getModifiers())) {
                field.setBoolean(null, true);
            } else {
                field.set(controller, null);
            }
        }
        // setup() takes the activity through create to visible, so its decor view exists for the
        // ads.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // One slot with every unit id set; single tests change only the field they need.
        slot = new AdLoadListener();
        slot.setBannerAdId("banner-1");
        slot.setInterstitialId("insert-1");
        slot.setInterstitialVideoId("insert-video-1");
        slot.setRewardVideoId("reward-1");
        slot.setOrientation(1);
        slot.setBannerWidth(600);
        slot.setBannerHeight(100);
        slot.setBannerPosition(Gravity.BOTTOM);
    }

    @After
    public void tearDown() {
        // Clears the queued error and login code so one test's setting never reaches the next.
        MMAdError.next = null;
        MiCommplatform.nextLoginCode = 0;
    }

    /**
     * Logs request answers into the same events list, so they are ordered with the ad callbacks.
     */
    private final AdRequest request = new AdRequest() {
        @Override
        public void onSuccess() {
            events.add("requestSuccess");
        }

        @Override
        public void onFailed(String message) {
            events.add("requestFailed");
        }
    };

    private final AdOptions options = new AdOptions() {
        @Override
        public void onMiSplashEnd() {
        }
    };

    private void loadAdRequest() {
        controller.loadAdRequest(activity, slot, request);
    }

    /** The plain view a stand-in ad put over the activity, or null. */
    private PlainAdView fullScreenAd() {
        // Full-screen ads are added as the last child of the content view; anything else there
        // means none is showing.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof PlainAdView ? (PlainAdView) last : null;
    }

    private static View shown(View view, int id) {
        // isShown needs the view and all its ancestors visible and attached to a window, so hidden
        // or removed copies are passed over.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // Depth-first, returning the first match, so the earliest shown view with that id wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private String shownText(int id) {
        View view = shown(decor(), id);
        // Null when nothing with that id is shown; tests assert null to check that an ad was
        // closed or hidden.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void initWithConfigNeedsAConfigAndFollowsItsDebugFlag() {
        // A null config must throw NullPointerException.
        try {
            controller.initWithConfig(activity, null, null);
            fail();
        } catch (NullPointerException expected) {
        }
        // Turned off first so the assertion shows that the config's debug flag turned it on.
        DebugLog.enabled = false;
        AdConfig config = new AdConfig.Builder().setDebug(true).setAppId("app-1").setAppSecret("key-1")
                .setPlatform(AdType.GooglePlay).build();
        controller.initWithConfig(activity, config, options);
        controller.loadConfig(activity, config);
        assertTrue(DebugLog.enabled);
    }

    @Test
    public void loadAdRequestAddsTheBannerContainerAndAnswers() {
        // loadAdRequest adds exactly one child to the decor view, at the end, placed at the bottom
        // centre.
        int before = decor().getChildCount();
        loadAdRequest();
        ViewGroup decor = decor();
        assertEquals(before + 1, decor.getChildCount());
        View parent = decor.getChildAt(before);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) parent.getLayoutParams()).gravity);
        assertEquals(Arrays.asList("requestSuccess"), events);

        // A null slot answers onFailed, recorded second after the earlier success.
        controller.loadAdRequest(activity, null, request);
        assertEquals("requestFailed", events.get(1));
    }

    @Test
    public void bannerShowsInItsContainerReportsClicksAndCloses() {
        loadAdRequest();
        controller.showMixAd(activity, slot);
        controller.loadNativeAdWithListener(activity, slot, events);
        PlainAdView ad = findAd();
        assertTrue(ad.isShown());
        ad.adView.performClick();
        ad.closeView.performClick();
        assertEquals(Arrays.asList("requestSuccess", "show", "clicked", "closed"), events);
    }

    /**
     * The banner sits two levels down in the decor's last child, the container that loadAdRequest
     * added.
     */
    private PlainAdView findAd() {
        ViewGroup decor = decor();
        ViewGroup parent = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        return (PlainAdView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void bannerIsHiddenByInitAdsAndHideNativeBanners() {
        loadAdRequest();
        controller.showMixAd(activity, slot);
        controller.loadNativeAdWithListener(activity, slot, events);
        View container = (View) findAd().getParent();
        // initAds hides the container rather than removing it; showing again makes it visible.
        controller.initAds(activity);
        assertEquals(View.INVISIBLE, container.getVisibility());

        controller.loadNativeAdWithListener(activity, slot, events);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Set first so the test can see hideNativeBanners clear it.
        AdLog.visible = true;
        controller.hideNativeBanners(activity);
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertFalse(AdLog.visible);
    }

    @Test
    public void adsNotLoadedAnswerWithAnError() {
        controller.loadNativeAdWithListener(activity, slot, events);
        controller.loadInsertAdWithListener(activity, slot, events);
        controller.loadSplashAd(activity, slot, events);
        assertEquals(Arrays.asList("error:Banner广告对象未初始化", "error:插屏广告对象未初始化",
                "error:插屏视频广告对象未初始化"), events);
    }

    @Test
    public void interstitialShowsOverTheActivityUntilClosed() {
        loadAdRequest();
        controller.loadNativeAd(activity, slot);
        controller.loadInsertAdWithListener(activity, slot, events);
        PlainAdView ad = fullScreenAd();
        // The click is reported, then close removes the ad view from the content.
        ad.adView.performClick();
        ad.closeView.performClick();
        assertNull(fullScreenAd());
        assertEquals(Arrays.asList("requestSuccess", "show", "clicked", "closed"), events);
    }

    @Test
    public void interstitialVideoShowsOverTheActivityUntilClosed() {
        loadAdRequest();
        controller.showPortalAd(activity, slot);
        controller.loadSplashAd(activity, slot, events);
        // Closing without a click gives only show, then closed.
        fullScreenAd().closeView.performClick();
        assertNull(fullScreenAd());
        assertEquals(Arrays.asList("requestSuccess", "show", "closed"), events);
    }

    @Test
    public void rewardVideoRewardsAndDropsASecondShowWhileOnScreen() {
        loadAdRequest();
        controller.showVideoAd(activity, slot);
        controller.loadVideoAd(activity, slot, events);
        PlainAdView first = fullScreenAd();
        // A second show while the first is on screen is dropped: same view, no new events.
        controller.loadVideoAd(activity, slot, events);
        assertEquals(first, fullScreenAd());
        first.closeView.performClick();
        // Closing plays the whole ending in order: complete, reward, finished.
        assertEquals(Arrays.asList("requestSuccess", "show", "videoComplete", "reward", "finished"), events);

        // Five events are in the list, so a new show landing at index 5 proves the ad can be shown
        // again after closing without preparing it again.
        controller.loadVideoAd(activity, slot, events);
        assertEquals("show", events.get(5));
    }

    @Test
    public void rewardVideoAfterAFailedLoadAnswersNoAd() {
        // An empty reward id makes the load fail, so the show answers "no ad".
        slot.setRewardVideoId("");
        loadAdRequest();
        controller.showVideoAd(activity, slot);
        controller.loadVideoAd(activity, slot, events);
        assertEquals(Arrays.asList("requestSuccess", "error:no ad"), events);
    }

    @Test
    public void splashShowsInTheContainerThenIsDismissedOrReportsItsError() {
        FrameLayout container = new FrameLayout(activity);
        // Sets the splash unit id before the splash is shown.
        controller.setChannel(activity, "splash-1");
        controller.showBannerAd(activity, container, 1000, events);
        assertEquals(1, container.getChildCount());
        // Advancing the looper by the 1000 ms delay dismisses the splash and empties the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, container.getChildCount());

        MMAdError.next = new MMAdError(-300, "no fill");
        // With an error queued, the splash reports onAdInfo with the error code and no show.
        controller.showBannerAd(activity, container, 1000, events);
        assertEquals(Arrays.asList("show", "dismissed", "info:-300"), events);
    }

    private List<String> loginAnswers(boolean agreed, int code) {
        PrefsManager.getInstance().putBoolean("is_agree_protocol", agreed);
        MiCommplatform.nextLoginCode = code;
        // Answers must arrive before showSplash returns to be counted here.
        final List<String> answers = new ArrayList<>();
        controller.showSplash(activity, new AdSplashConfig() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                answers.add(userInfo.getUid() + "/" + userInfo.getNickname() + "/" + (userInfo.getSessionId() != null));
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add(String.valueOf(code));
            }
        });
        return answers;
    }

    @Test
    public void loginRunsOnlyAfterAgreementAndMapsItsCodes() {
        // The app id set here becomes the prefix of the guest uid.
        controller.initWithConfig(activity, new AdConfig.Builder().setAppId("app-1").build(), options);
        // Without the stored agreement there is no answer at all.
        assertEquals(Arrays.asList(), loginAnswers(false, 0));
        assertEquals(Arrays.asList("app-1-guest/guest/true"), loginAnswers(true, 0));
        // -12 and -102 are passed through as they are, 7 is reported as -1, and -18006 gives no
        // answer.
        assertEquals(Arrays.asList("-12"), loginAnswers(true, -12));
        assertEquals(Arrays.asList("-102"), loginAnswers(true, -102));
        assertEquals(Arrays.asList("-1"), loginAnswers(true, 7));
        assertEquals(Arrays.asList(), loginAnswers(true, -18006));
    }

    @Test
    public void destroyKillsTheProcessWhenTheExitIsConfirmed() {
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM.
        controller.destroy(activity);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void initSdkReleasesTheLoadedBannerAndInterstitial() {
        loadAdRequest();
        controller.showMixAd(activity, slot);
        controller.loadNativeAdWithListener(activity, slot, events);
        controller.loadNativeAd(activity, slot);
        controller.loadInsertAdWithListener(activity, slot, events);
        PlainAdView banner = findAd();
        // initSdk detaches the banner from its container and removes the interstitial from the
        // content view.
        controller.initSdk(activity);
        assertNull(banner.getParent());
        assertNull(fullScreenAd());
    }

    @Test
    public void setRefreshIntervalIsStoredInAdLog() {
        // The controller's setter writes the static field in AdLog.
        controller.setRefreshInterval(30);
        assertEquals(30, AdLog.refreshInterval);
    }

    @Test
    public void nativeBannerShowsTheFeedAdAtItsIndexAndHidesOnClickOrClose() {
        // The empty middle id is skipped, so index 1 means nb-2.
        slot.setNativeBannerIds(Arrays.asList("nb-1", "", "nb-2"));
        controller.showRestartAd(activity, slot);
        AdLog.loadBannerAd(activity, slot, 1, events);
        // Title and description are built from the unit id.
        assertEquals("Ad nb-2", shownText(R.id.native_banner_title));
        assertEquals("Sponsored by ad unit nb-2", shownText(R.id.native_banner_desc));
        // A click on the banner hides it, as the close button does below.
        shown(decor(), R.id.native_banner_layout).performClick();
        assertNull(shownText(R.id.native_banner_title));

        AdLog.loadBannerAd(activity, slot, 0, events);
        assertEquals("Ad nb-1", shownText(R.id.native_banner_title));
        shown(decor(), R.id.native_banner_close).performClick();
        assertNull(shownText(R.id.native_banner_title));
    }

    @Test
    public void nativeBannersShowOneOverlayForTheInstanceLastShown() {
        slot.setNativeBannerIds(Arrays.asList("nb-1", "nb-2"));
        controller.showRestartAd(activity, slot);
        AdLog.loadBannerAd(activity, slot, 0, events);
        AdLog.loadBannerAd(activity, slot, 1, events);
        // Only one overlay is added however often banners change: the content keeps two children
        // and shows the last one asked for.
        AdLog.loadBannerAd(activity, slot, 0, events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertEquals("Ad nb-1", shownText(R.id.native_banner_title));
    }

    @Test
    public void nativeBannerRenderErrorGoesOnToTheNextIndex() {
        slot.setNativeBannerIds(Arrays.asList("nb-1", "nb-2"));
        controller.showRestartAd(activity, slot);
        MMAdError.next = new MMAdError(-400, "render failed");
        AdLog.loadBannerAd(activity, slot, 0, events);
        // Runs anything posted to the main looper, so the move to the next index has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdLog.bannerIndex);
        assertEquals("Ad nb-2", shownText(R.id.native_banner_title));
    }

    @Test
    public void indexPastTheNativeListsFallsBackToTheSdkAds() {
        slot.setNativeBannerIds(Arrays.asList("nb-1"));
        slot.setNativeInterstitialIds(Arrays.asList("ni-1"));
        controller.showRestartAd(activity, slot);
        // Index 1 is past the one-entry lists, so the calls go to the SDK banner and interstitial,
        // which were never prepared.
        AdLog.loadBannerAd(activity, slot, 1, events);
        AdLog.loadInterstitialAd(activity, slot, 1, events);
        assertEquals(Arrays.asList("error:Banner广告对象未初始化", "error:插屏广告对象未初始化"), events);
    }

    @Test
    public void nativeInterstitialBuildsFromItsOwnIdsAndClosesOnCloseOrClick() {
        slot.setNativeInterstitialIds(Arrays.asList("ni-1", "", "ni-2"));
        controller.showExitAd(activity, slot);
        // As with banners, the empty id is skipped, so index 1 is ni-2.
        AdLog.loadInterstitialAd(activity, slot, 1, events);
        assertEquals("Ad ni-2", shownText(R.id.apptitle));
        assertEquals("Sponsored by ad unit ni-2", shownText(R.id.appdesc));
        shown(decor(), R.id.native_close).performClick();
        assertNull(shownText(R.id.apptitle));

        AdLog.loadInterstitialAd(activity, slot, 0, events);
        // The action button closes it too, and no callbacks reach the listener in either case.
        shown(decor(), R.id.native_but).performClick();
        assertNull(shownText(R.id.apptitle));
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void aSecondNativeInterstitialReplacesTheFirstAndItsCloseClosesIt() {
        slot.setNativeInterstitialIds(Arrays.asList("ni-1", "ni-2"));
        // No showExitAd here: the interstitial shows straight from the ids.
        AdLog.loadInterstitialAd(activity, slot, 0, events);
        AdLog.loadInterstitialAd(activity, slot, 1, events);
        assertEquals("Ad ni-2", shownText(R.id.apptitle));
        // One close removes it, so the first was replaced rather than left underneath.
        shown(decor(), R.id.native_close).performClick();
        assertNull(shownText(R.id.apptitle));
    }

    private String shownStyle() {
        LinearLayout layout = (LinearLayout) shown(decor(), R.id.native_layout);
        // Captures the layout direction and where the icon sits, a fingerprint of the style used.
        String style = layout.getOrientation() + ":" + layout.indexOfChild(layout.findViewById(R.id.native_icon));
        // Closed here so the next load starts with nothing on screen.
        shown(decor(), R.id.native_close).performClick();
        return style;
    }

    @Test
    public void nativeInterstitialLayoutsTakeTurnsForTheOrientation() {
        slot.setNativeInterstitialIds(Arrays.asList("ni-1"));
        List<String> styles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            AdLog.loadInterstitialAd(activity, slot, 0, events);
            styles.add(shownStyle());
        }
        // The first three loads each use a different style and the fourth repeats the first, so
        // three styles take turns.
        assertEquals(3, new HashSet<>(styles.subList(0, 3)).size());
        assertEquals(styles.get(0), styles.get(3));

        slot.setOrientation(2);
        AdLog.loadInterstitialAd(activity, slot, 0, events);
        float density = activity.getResources().getDisplayMetrics().density;
        // With orientation 2 the layout is 480 dp wide, converted to pixels by the screen density
        // and rounded.
        assertEquals(Math.round(480 * density), shown(decor(), R.id.native_layout_all).getLayoutParams().width);
    }
}
