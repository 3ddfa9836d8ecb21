// Stand-in for the Xiaomi mediation SDK's banner loader (the SDK is not served here): a load with
// an ad unit id answers one banner, an empty id fails as the ad network would refuse it.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {
    private final String adUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onBannerAdLoadError(new MMAdError(-1, "empty ad unit id"));
            return;
        }
        List<MMBannerAd> ads = new ArrayList<>();
        ads.add(new MMBannerAd(config));
        listener.onBannerAdLoaded(ads);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> list);
    }
}
