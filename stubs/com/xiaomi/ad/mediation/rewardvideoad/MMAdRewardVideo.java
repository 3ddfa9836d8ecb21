// Stand-in for the Xiaomi mediation SDK's reward video loader (the SDK is not served here): a load
// with an ad unit id answers one video, an empty id fails as the network would refuse it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "empty ad unit id"));
            return;
        }
        // Answers at once, with no network fetch, unlike the SDK.
        listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }
}
