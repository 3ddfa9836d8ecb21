/*
 * Mutable slot settings handed to AdLog and the controller: a unit id per ad kind, lists of native
 * banner and native interstitial ids picked by index, the screen orientation, and the banner's
 * size and Gravity position. Lists are kept and returned as the same objects, so a caller's later
 * edits to a list show up here.
 */
package game.sdk.ad.api;

import java.util.List;

/**
 * 广告位配置：各类广告id、屏幕方向与banner尺寸位置
 */
public class AdLoadListener {
    private String bannerAdId;
    private String interstitialId;
    private String interstitialVideoId;
    private String rewardVideoId;
    /**
     * In the tests, empty entries are skipped when counting indexes: index 1 of [nb-1, "", nb-2]
     * shows nb-2, and an index past the last entry falls back to the SDK banner.
     */
    private List<String> nativeBannerIds;
    private List<String> nativeInterstitialIds;
    /**
     * The tests use 1 and 2; with 2 the native interstitial layout is set 480 dp wide.
     */
    private int orientation;
    private int bannerWidth;
    private int bannerHeight;
    /**
     * The tests pass Gravity.BOTTOM and find the banner container placed at BOTTOM|CENTER.
     */
    private int bannerPosition;

    public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getInterstitialVideoId() {
        return interstitialVideoId;
    }

    public void setInterstitialVideoId(String interstitialVideoId) {
        this.interstitialVideoId = interstitialVideoId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public void setRewardVideoId(String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }

    public List<String> getNativeBannerIds() {
        return nativeBannerIds;
    }

    public void setNativeBannerIds(List<String> nativeBannerIds) {
        this.nativeBannerIds = nativeBannerIds;
    }

    public List<String> getNativeInterstitialIds() {
        return nativeInterstitialIds;
    }

    public void setNativeInterstitialIds(List<String> nativeInterstitialIds) {
        this.nativeInterstitialIds = nativeInterstitialIds;
    }

    /**
     * 1 为竖屏，其他为横屏
     */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    /**
     * Gravity of the banner, e.g. 80 (Gravity.BOTTOM)
     */
    public int getBannerPosition() {
        return bannerPosition;
    }

    public void setBannerPosition(int bannerPosition) {
        this.bannerPosition = bannerPosition;
    }
}
