// Stand-in for the Xiaomi mediation SDK's reward notice (the SDK is not served here).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
