/*
 * One object serves as every listener kind and appends a short tag per callback, so a test
 * compares the whole sequence with one equals check. Some tags are shared: onShow and onAdShow
 * both add "show", and onClicked and onAdClicked both add "clicked", so those pairs cannot be told
 * apart.
 */
package ad.xiaomi.adapter;

import ads.nativeui.AdEventListener;
import ads.nativeui.BannerListener;
import ads.nativeui.InterstitialListener;
import ads.nativeui.RewardedVideoListener;
import ads.nativeui.VideoAdListener;

import java.util.ArrayList;

/** Records, in order, every callback that the ad adapter makes to a caller. */
class Events extends ArrayList<String> implements InterstitialListener, BannerListener, VideoAdListener,
        RewardedVideoListener, AdEventListener {

    /**
     * Only error messages and the info code are kept; other arguments are dropped.
     */
    @Override public void onError(String s) { add("error:" + s); }
    @Override public void onAdLoaded() { add("loaded"); }
    @Override public void onAdCached(String s) { add("cached"); }
    @Override public void onShow() { add("show"); }
    @Override public void onAdClosed() { add("closed"); }
    @Override public void onClicked() { add("clicked"); }
    @Override public void onRenderFailed(String s) { add("renderFailed"); }
    @Override public void onAdOpen() { add("open"); }
    @Override public void onVideoComplete() { add("videoComplete"); }
    @Override public void onAdFinished() { add("finished"); }
    @Override public void onSkipped() { add("skipped"); }
    @Override public void onAdStart() { add("start"); }
    @Override public void onReward() { add("reward"); }
    @Override public void onAdPause() { add("pause"); }
    @Override public void onAdShow() { add("show"); }
    @Override public void onAdDismissed() { add("dismissed"); }
    @Override public void onAdSkip() { add("skip"); }
    /**
     * Keeps only the code, so a -300 error is recorded as "info:-300".
     */
    @Override public void onAdInfo(String code, String msg) { add("info:" + code); }
    @Override public void onAdClicked() { add("clicked"); }
}
