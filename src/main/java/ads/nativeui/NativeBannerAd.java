/*
 * Loads one native feed ad through MMAdFeed and draws it as a banner overlay on the activity. The
 * constructor picks an ad unit id by index and starts an asynchronous load whose callback only
 * stores the returned ad. loadBanner then resizes the shared wrapper. If an ad is stored, renderAd
 * builds or reuses the overlay, fills icon, title and text, and registers the views for clicks and
 * impressions; if none is stored, AdLog is asked for a fallback banner. Render and interaction
 * errors hand off to AdLog for the next banner index, and the static AdLog.isShowBanner and
 * adState flags track whether a banner is up.
 */
package ads.nativeui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import game.sdk.ad.api.AdLoadListener;
import game.sdk.ad.api.AdLog;

import app.util.DebugLog;
import app.util.DisplayUtil;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.dalnezo.sdk.channel.xiaomi.unionads.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Native feed ad drawn as a banner in an overlay added to the activity content view. The overlay
 * root and wrapper are static, so one container is shown, for the instance that rendered last.
 */
public class NativeBannerAd {
    private Activity activity;
    private String adUnitId;
    /**
     * Position of adUnitId in the slot's native banner id list; only read when building the
     * load-error message text.
     */
    private int adIndex = 0;
    /**
     * Last ad returned by a successful load; stays null until the first load callback succeeds,
     * and loadBanner checks it to choose between rendering and the fallback.
     */
    private MMFeedAd feedAd = null;
    private AdLoadListener adSlot;
    private RelativeLayout bannerView;
    /**
     * Static, so loadBanner resizes whichever wrapper was built last, even one built by another
     * instance.
     */
    private static RelativeLayout bannerWrapper;
    private ImageView bannerIcon;
    private static RelativeLayout rootLayout;

    /**
     * @param activity 依赖activity
     * @param slot     广告位配置
     * @param i        index:多个广告id通过i进行识别
     */
    public NativeBannerAd(Activity activity, AdLoadListener slot, int i) {
        this.activity = activity;
        this.adSlot = slot;
        this.adIndex = i;
        // List.get throws if i is outside the slot's id list; the load starts right away so an ad
        // may already be stored by the first loadBanner call.
        adUnitId = adSlot.getNativeBannerIds().get(i);
        loadFeedAd();
    }

    /**
     * Builds the overlay only once per turn: while rootLayout holds this instance's bannerView,
     * nothing is rebuilt. Another instance's root is taken out of the activity before this
     * instance builds its own, so only one overlay stays attached.
     */
    private void createContainers(int heigth) {
        // Rebuild when no overlay exists yet, when this instance has not inflated its view, or
        // when its view sits under a different wrapper because another instance replaced the
        // static one.
        if (null == rootLayout || bannerView == null || bannerView.getParent() != bannerWrapper) {
            if (rootLayout != null && rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            rootLayout = new RelativeLayout(activity);
            bannerWrapper = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The full-screen root is laid over the activity content, and the wrapper is
            // positioned inside it.
            activity.addContentView(rootLayout, params);
            RelativeLayout.LayoutParams bannerWrapperParams = null;
            // Portrait: the wrapper takes the slot's banner width and height; landscape: the slot
            // width with the height passed in, centred horizontally.
            if (!DisplayUtil.isLandscape(activity)) {
                bannerWrapperParams = new RelativeLayout.LayoutParams(
                        adSlot.getBannerWidth(),
                        adSlot.getBannerHeight());
                bannerWrapperParams.width = adSlot.getBannerWidth();
                bannerWrapperParams.height = adSlot.getBannerHeight();
                // Only Gravity.BOTTOM pins the banner to the bottom; every other position value
                // pins it to the top.
                if(adSlot.getBannerPosition() == Gravity.BOTTOM){
                    bannerWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    bannerWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
            } else {
                bannerWrapperParams = new RelativeLayout.LayoutParams(
                        adSlot.getBannerWidth(),
                        heigth);
                if(adSlot.getBannerPosition() == Gravity.BOTTOM){
                    bannerWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    bannerWrapperParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                bannerWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            bannerWrapper.setLayoutParams(bannerWrapperParams);
            // Inflated without a parent, then given MATCH_PARENT params so it fills the wrapper's
            // size.
            bannerView = (RelativeLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.ym_native_banner_layout, null);
            bannerView.setLayoutParams(params);
            bannerWrapper.addView(bannerView);
            rootLayout.addView(bannerWrapper);
        }
    }

    /**
     * 请求原生信息流广告
     */
    private void loadFeedAd() {
        // Each call creates a new MMAdFeed and starts a new asynchronous request; the result only
        // arrives through the listener below.
        MMAdFeed mFeedAd = new MMAdFeed(activity.getApplication(), adUnitId);
        mFeedAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // Asks for a single ad with a 240 by 240 image.
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mFeedAd.load(adConfig, new MMAdFeed.FeedAdListener() {
            // 加载失败
            @Override
            public void onFeedAdLoadError(final MMAdError error) {
                String msg = adIndex + "渲染原生Banner广告报错：" +
                        "code" + error.errorCode + "msg=" + error.errorMessage;
                // A failed load leaves feedAd as it was, so an ad stored by an earlier load can
                // still be rendered by loadBanner.
                AdLog.isShowBanner = false;

            }

            // 加载成功
            @Override
            public void onFeedAdLoaded(final List<MMFeedAd> mmFeedAds) {
                // A null or empty result is treated like an error: the flag is cleared and feedAd
                // keeps its old value.
                if (mmFeedAds == null || mmFeedAds.size() == 0) {
                    AdLog.isShowBanner = false;
                    return;
                }
                // Only the first ad is kept; nothing is rendered here, that waits for the next
                // loadBanner call.
                feedAd = mmFeedAds.get(0);
                String msg = "渲染原生Banner广告 Title=" + feedAd.getTitle();
            }
        });
    }

    /**
     * 渲染广告到界面
     */
    private void renderAd() {
        // All view work runs on the UI thread; the 120 ms sleep blocks that thread before the
        // containers are built.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(120);
                    // After hideBanner the view is still under the wrapper, so this reuses the
                    // overlay and the lines below make it visible again.
                    createContainers(adSlot.getBannerHeight());
                    String msg = "initNewNativeBannerView:  " +
                            bannerView.findViewById(R.id.native_banner_close);
                    if (bannerView != null) {
                        bannerView.findViewById(R.id.native_banner_close).
                                setOnClickListener(closeListener);
                        bannerView.setVisibility(View.VISIBLE);
                    }
                    // icon/封面图片
                    if (feedAd.getIcon() != null) {
                        String iconUrl = feedAd.getIcon().getUrl();
                        // A URL is loaded only if it is non-empty and contains http anywhere;
                        // otherwise the ImageView keeps what the layout gives it.
                        if (!TextUtils.isEmpty(iconUrl) && iconUrl.indexOf("http") > -1) {
                            String msg1 = "mMMFeedAd.getIcon().getUrl() = " + iconUrl;
                            // Radius 0 gives square corners, so the transform just copies the
                            // picture into a new bitmap.
                            RoundedCornerTransform transform = new RoundedCornerTransform(0);
                            RequestCreator request = Picasso.with(activity).load(iconUrl);
                            request.transform(transform);
                            request.into((ImageView) (bannerView.findViewById(R.id.native_banner_icon)));
                        }
                    } else {
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                            String iconUrl = feedAd.getImageList().get(0).getUrl();
                            if (!TextUtils.isEmpty(iconUrl) && iconUrl.indexOf("http") > -1) {
                                String msg1 = "mMMFeedAd.getImageList().get(0).getUrl()=" + iconUrl;
                                RoundedCornerTransform transform = new RoundedCornerTransform(0);
                                RequestCreator request = Picasso.with(activity).load(iconUrl);
                                request.transform(transform);
                                request.into((ImageView) (bannerView.findViewById(R.id.native_banner_icon)));
                            }
                        } else {
                            // This branch has its own try/catch, so an exception from the request
                            // is printed and the rest of the render continues.
                            try {
                                RoundedCornerTransform transform = new RoundedCornerTransform(0);
                                RequestCreator request = Picasso.with(activity).load("");
                                request.transform(transform);
                                request.into((ImageView) (bannerView.findViewById(R.id.native_banner_icon)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 绑定广告
                    ArrayList<View> clickView = new ArrayList<>();
                    // Views are looked up through the static rootLayout, which createContainers
                    // has just made this instance's overlay.
                    clickView.add(rootLayout.findViewById(R.id.native_banner_layout));
                    clickView.add(rootLayout.findViewById(R.id.native_banner_icon));
                    clickView.add(rootLayout.findViewById(R.id.native_banner_but));
                    // Only the action button is a creative view, while the banner layout, icon and
                    // button are all click views.
                    ArrayList<View> creativeViewList = new ArrayList<>();
                    creativeViewList.add(rootLayout.findViewById(R.id.native_banner_but));
                    // Zero-sized params are passed as the ad logo's layout params.
                    FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(0, 0);
                    // Registers the inflated banner, with native_ad_container1 as its container,
                    // so the SDK reports errors, clicks and impressions to the listener below.
                    feedAd.registerView(
                            activity,
                            bannerView,
                            bannerView.findViewById(R.id.native_ad_container1),
                            clickView,
                            creativeViewList,
                            logoLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdError(MMFeedAd feedAd, MMAdError mmAdError) {
                                    // An interaction error asks AdLog for the banner at the next
                                    // index and clears both flags, leaving the current overlay in
                                    // place.
                                    AdLog.loadBannerAd(activity,
                                            adSlot,
                                            AdLog.bannerIndex + 1, emptyListener);
                                    AdLog.isShowBanner = false;
                                    AdLog.adState = false;

                                }

                                @Override
                                public void onAdClicked(MMFeedAd mmFeedAd) {
                                    // A click clears both flags and hides the banner.
                                    AdLog.isShowBanner = false;
                                    AdLog.adState = false;
                                    hideBanner();
                                }

                                @Override
                                public void onAdShown(MMFeedAd mmFeedAd) {
                                    // The impression callback is the only place in this class that
                                    // sets these flags to true.
                                    AdLog.isShowBanner = true;
                                    AdLog.adState = true;

                                }
                            }, null);
                    // 原生banner广告描述
                    TextView desc = (TextView) rootLayout.findViewById(R.id.native_banner_desc);
                    // A null description and an empty or null title both become empty text.
                    desc.setText(feedAd.getDescription() == null ? "" : feedAd.getDescription());

                    // 原生banner广告标题
                    TextView title = (TextView)  rootLayout.findViewById(R.id.native_banner_title);
                    title.setText(TextUtils.isEmpty(feedAd.getTitle()) ? "" : feedAd.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the render, including one from the sleep or from a view not
                    // found in the layout, moves on to the next banner index and clears
                    // isShowBanner.
                    AdLog.loadBannerAd(activity,
                            adSlot,
                            AdLog.bannerIndex + 1, emptyListener);
                    AdLog.isShowBanner = false;
                    DebugLog.logError("NativeBannerAd", "原生Banner广告加载异常:  error=null");
                }
            }
        });
    }

    /**
     * Only makes bannerView invisible; the overlay stays attached, so the next render reuses it
     * instead of rebuilding.
     */
    public void hideBanner() {
        try {
            if (bannerView != null) {
                bannerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBanner(final int w, final int h) {
        String msg = "loadNativeAd isShowBanner=" + AdLog.isShowBanner + ", adState=" + AdLog.adState + ", bannerWidth=" + w + ", bannerHeight=" + h;
        // Resizes the shared wrapper to the new width, and to the new height only in portrait; in
        // landscape the height set at build time stays.
        if (bannerWrapper != null) {
            RelativeLayout.LayoutParams bannerWrapperParams = (RelativeLayout.LayoutParams) bannerWrapper.getLayoutParams();
            bannerWrapperParams.width = w;
            if (!DisplayUtil.isLandscape(activity)) {
                bannerWrapperParams.height = h;
            }
            bannerWrapper.setLayoutParams(bannerWrapperParams);
        }
        if (bannerIcon != null) {
            bannerIcon.setVisibility(View.VISIBLE);
        }
        // Starts a fresh load on every call; its result replaces feedAd for later calls, while
        // this call decides on the ad already stored.
        loadFeedAd();
        // With a stored ad the banner renders now; with none, another load is started and AdLog is
        // asked for its fallback banner.
        if (feedAd != null) {
            renderAd();
        } else {
            loadFeedAd();
            AdLog.loadFallbackBanner(activity, adSlot, emptyListener);
        }
    }

    /**
     * No-op callbacks handed to AdLog when asking for another banner, so those loads report to
     * nothing here.
     */
    InterstitialListener emptyListener = new InterstitialListener() {
        @Override
        public void onError(String s) {

        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdCached(String s) {

        }

        @Override
        public void onShow() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onRenderFailed(String s) {
        }
    };

    /**
     * Close button: clears isShowBanner and hides the banner, leaving adState unchanged.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AdLog.isShowBanner = false;
            hideBanner();
        }
    };

    /**
     * Picasso transformation that clips a bitmap to a rounded rectangle of the given radius.
     */
    public class RoundedCornerTransform implements Transformation {

        private int radius;

        public RoundedCornerTransform(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            // 这个bitmap就是我们要的圆角Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig()); // 创建一个和原始图片一样大小的位图
            Paint paint = new Paint(); // 创建画笔
            Canvas canvas = new Canvas(bitmap); // 创建画布
            paint.setAntiAlias(true); // 抗锯齿
            // The rounded shape is painted first with the source as shader, then SRC_IN draws the
            // source again only where that shape has pixels, so the area outside the corners stays
            // empty.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            RectF rectF = new RectF(new Rect(0, 0, width, height)); // 创建一个和原始图片一样大小的矩形
            canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 只绘制图形交集部分
            canvas.drawBitmap(source, 0, 0, paint);
            // The source is recycled because a new bitmap is returned; nothing may use the source
            // afterwards.
            source.recycle(); //释放资源
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart, so it includes the radius.
            return "round : " + "radius = " + radius;
        }
    }
}
