// Stand-in for the Xiaomi mediation SDK's splash ad (the SDK is not served here): a load with an
// ad unit id puts a plain ad view into the splash container and reports it shown; it is dismissed
// when the splash time-out runs out, or skipped with its skip button. An empty id fails at once.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.PlainAdView;

public class MMAdSplash {
    private final String adUnitId;

    public MMAdSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        MMAdError error = MMAdError.takeNext();
        if (error == null && (TextUtils.isEmpty(adUnitId) || config.container == null)) {
            error = new MMAdError(-1, "no splash ad");
        }
        if (error != null) {
            listener.onError(error);
            return;
        }
        final PlainAdView view = new PlainAdView(config.container.getContext(), "Splash", "跳过", new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdSkip();
            }
        });
        config.container.addView(view);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.remove()) {
                    listener.onAdDismissed();
                }
            }
        }, config.splashAdTimeOut);
    }

    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }
}
