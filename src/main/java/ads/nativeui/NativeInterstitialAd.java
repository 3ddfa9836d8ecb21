/*
 * Loads one native feed ad through MMAdFeed and shows it as a centred interstitial overlay on the
 * activity. Nothing loads on construction: reload starts the request, and a successful load calls
 * showAd at once. showAd builds the overlay in the next layout style, fills image, title and text,
 * and registers views for clicks and impressions. Load failures, empty results, render exceptions
 * and interaction errors all ask AdLog for the interstitial at the next index. Closing or clicking
 * calls dismiss, which detaches the overlay so the next show builds a new one.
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

public class NativeInterstitialAd {
    private Activity activity;
    private String adUnitId = null;
    private MMFeedAd feedAd = null;
    /**
     * Static: one overlay root is shared by every instance.
     */
    private static RelativeLayout rootLayout;
    private static RelativeLayout interstitialWrapper;
    private RelativeLayout interstitialView;
    private AdLoadListener adSlot;
    private int adHeight;
    /**
     * Static round-robin over the three layouts of the current orientation; it advances only when
     * containers are rebuilt, counted across all instances.
     */
    private static int styleIndex = 0;

    /**
     * @param activity 依赖activty
     * @param slot     广告位置
     * @param i        index:用来识别广告位id
     */
    public NativeInterstitialAd(Activity activity, AdLoadListener slot, int i) {
        this.activity = activity;
        this.adSlot = slot;
        // List.get throws if i is out of range; the constructor only resolves the id, so reload
        // must be called to fetch and show an ad.
        adUnitId = adSlot.getNativeInterstitialIds().get(i);
    }

    /**
     * 请求原生信息流广告
     */
    private void loadFeedAd(String uid) {
        // Each call creates a new MMAdFeed and one asynchronous request for a single ad with a 240
        // by 240 image.
        MMAdFeed mFeedAd = new MMAdFeed(activity.getApplication(), uid);
        mFeedAd.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mFeedAd.load(adConfig, new MMAdFeed.FeedAdListener() {
            // 加载失败
            @Override
            public void onFeedAdLoadError(final MMAdError error) {
                // On a failed load the slot moves on: AdLog is asked for the interstitial at the
                // next index.
                AdLog.loadInterstitialAd(activity, adSlot, AdLog.interstitialIndex + 1, emptyListener);
                DebugLog.logError("NativeInterstitialAd", "渲染原生插屏广告错误" + "code" + error.errorCode + "msg=" + error.errorMessage);
            }

            // 加载成功
            @Override
            public void onFeedAdLoaded(final List<MMFeedAd> mmFeedAds) {
                // A null or empty result is handled like a load error.
                if (mmFeedAds == null || mmFeedAds.size() == 0) {
                    AdLog.loadInterstitialAd(activity, adSlot, AdLog.interstitialIndex + 1, emptyListener);
                    return;
                }
                feedAd = mmFeedAds.get(0);
                String msg = "渲染原生插屏广告" + feedAd.getTitle();
                // Unlike the banner, a successful load shows the ad straight away.
                showAd();
            }
        });
    }

    private void createContainers() {
        // A null rootLayout, set by dismiss, forces a rebuild with the next layout style, as does
        // another instance's root, which is taken out of the activity first.
        if (null == rootLayout || interstitialView == null || interstitialView.getParent() != interstitialWrapper) {
            if (rootLayout != null && rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            rootLayout = new RelativeLayout(activity);
            interstitialWrapper = new RelativeLayout(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The root is centred and centres its child, so the wrapper ends up in the middle of
            // the screen.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setGravity(Gravity.CENTER);
            activity.addContentView(rootLayout, params);
            RelativeLayout.LayoutParams interstitialWrapperParams = null;
            interstitialWrapperParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    adHeight);
            int[] layoutResIds = null;
            // Orientation value 1 selects the first three layouts; every other value selects the
            // landscape three.
            int orientation = adSlot.getOrientation();
            if (orientation == 1) {
                layoutResIds = new int[]{R.layout.ym_native_interstitial_layout, R.layout.ym_native_interstitial_layout1, R.layout.ym_native_interstitial_layout2};
            } else {
                layoutResIds = new int[]{R.layout.ym_native_interstitial_landscape_layout, R.layout.ym_native_interstitial_landscape1_layout, R.layout.ym_native_interstitial_landscape2_layout};
            }
            // Wraps the index: after three rebuilds styleIndex is 3, so it resets to 0 and the
            // styles run 0, 1, 2, 0, 1 and so on.
            if (styleIndex >= layoutResIds.length) {
                styleIndex = 0;
            }
            String msg1 = "nativeStyleIndex=" + styleIndex;
            interstitialView = (RelativeLayout) LayoutInflater.from(activity)
                    .inflate(layoutResIds[styleIndex], null);
            interstitialWrapper.addView(interstitialView);
            rootLayout.addView(interstitialWrapper);
            // Incremented after use, so the next rebuild takes the following layout.
            styleIndex +=1;
        }
    }

    /**
     * Hides the view first, then empties and detaches the root; any exception is only printed.
     */
    public void dismiss() {
        try {
            if (interstitialView != null) {
                interstitialView.setVisibility(View.INVISIBLE);
            }
            if (rootLayout != null) {
                // Removing the views and the root and clearing the static root lets the next show
                // build a new overlay.
                rootLayout.removeAllViews();
                if (rootLayout.getParent() != null) {
                    ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                }
                rootLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only public way to fetch an ad; a successful result triggers showAd.
     */
    public void reload() {
        loadFeedAd(adUnitId);
    }

    /**
     * Needs feedAd to be set: with a null ad the exception is caught below and AdLog moves to the
     * next index.
     */
    public void showAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the UI thread for 120 ms, then reuses the overlay or rebuilds it with
                    // the next style.
                    Thread.sleep(120);
                    createContainers();
                    String msg = "initNativeBannerView:  " +
                            interstitialView.findViewById(R.id.native_close);
                    if (interstitialView != null) {
                        interstitialView.findViewById(R.id.native_close).
                                setOnClickListener(closeListener);
                        interstitialView.setVisibility(View.VISIBLE);
                    }
                    // icon/封面图片
                    if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                        String iconUrl = feedAd.getImageList().get(0).getUrl();
                        // Loaded only for a non-null, non-empty URL containing http; otherwise the
                        // ImageView keeps the layout's content.
                        if (iconUrl != null && !iconUrl.equals("") && iconUrl.indexOf("http") > -1) {
                            RoundedCornerTransform transform = new RoundedCornerTransform(0);
                            RequestCreator request = Picasso.with(activity).load(iconUrl);
                            request.transform(transform);
                            request.into((ImageView) (interstitialView.findViewById(R.id.native_icon)));
                        }
                    } else if (feedAd.getIcon() != null) {
                        String iconUrl = feedAd.getIcon().getUrl();
                        if (iconUrl != null && !iconUrl.equals("") && iconUrl.indexOf("http") > -1) {
                            RoundedCornerTransform transform = new RoundedCornerTransform(0);
                            RequestCreator request = Picasso.with(activity).load(iconUrl);
                            request.transform(transform);
                            request.into((ImageView) (interstitialView.findViewById(R.id.native_icon)));
                        }
                    }
                    // 绑定广告
                    ArrayList<View> clickView = new ArrayList<>();
                    clickView.add(rootLayout.findViewById(R.id.native_icon));
                    clickView.add(rootLayout.findViewById(R.id.native_but));
                    clickView.add(rootLayout.findViewById(R.id.native_layout));
                    ArrayList<View> creativeViewList = new ArrayList<>();
                    creativeViewList.add(rootLayout.findViewById(R.id.native_but));
                    FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(0, 0);
                    // Registers the inflated view with native_layout_all as its container so the
                    // SDK can report errors, clicks and impressions.
                    feedAd.registerView(
                            activity,
                            interstitialView,
                            interstitialView.findViewById(R.id.native_layout_all),
                            clickView,
                            creativeViewList,
                            logoLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdError(MMFeedAd feedAd, MMAdError mmAdError) {
                                   // An interaction error only requests the next interstitial; the
                                   // current overlay stays up.
                                   AdLog.loadInterstitialAd(activity, adSlot, AdLog.interstitialIndex + 1, emptyListener);

                                }

                                @Override
                                public void onAdClicked(MMFeedAd mmFeedAd) {
                                    try {
                                        // A click closes the overlay.
                                        dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdShown(MMFeedAd mmFeedAd) {
                                }
                            }, null);
                    //广告描述
                    TextView desc = (TextView) rootLayout.findViewById(R.id.appdesc);
                    // A null description or title becomes empty text.
                    desc.setText(feedAd.getDescription() == null ? "" : feedAd.getDescription());
                    // 广告标题
                    TextView title = (TextView) rootLayout.findViewById(R.id.apptitle);
                    title.setText(feedAd.getTitle() == null ? "" : feedAd.getTitle());

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any render exception, including a view missing from the chosen layout, hands
                    // off to the next interstitial index.
                    AdLog.loadInterstitialAd(activity, adSlot, AdLog.interstitialIndex + 1, emptyListener);
                }
            }
        });
    }

    /**
     * No-op callbacks passed to AdLog when requesting the next interstitial.
     */
    BannerListener emptyListener = new BannerListener() {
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
     * The close button tears the overlay down through dismiss.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same rounded-corner Picasso transformation as the banner's, used here with radius 0.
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
            // Paints the rounded shape with the source as shader, then SRC_IN redraws the source
            // only inside that shape.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            RectF rectF = new RectF(new Rect(0, 0, width, height)); // 创建一个和原始图片一样大小的矩形
            canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 只绘制图形交集部分
            canvas.drawBitmap(source, 0, 0, paint);
            // The source is recycled since a new bitmap is returned.
            source.recycle(); //释放资源
            return bitmap;
        }

        @Override
        public String key() {
            // Cache key for Picasso, distinct for each radius.
            return "round : " + "radius = " + radius;
        }
    }
}
