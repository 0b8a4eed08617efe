// Stand-in for AppLovin MAX (an ad service): a full-screen ad that grants 10 coins when played
// through; one shared object per ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return instances.computeIfAbsent(adUnitId, id -> new MaxRewardedAd(id, activity));
    }

    public void setListener(MaxRewardedAdListener listener) {
        super.setListener(listener);
    }

    @Override
    protected void played(MaxAd shown) {
        MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
        rewarded.onRewardedVideoStarted(shown);
        rewarded.onRewardedVideoCompleted(shown);
        // The reward is fixed here. In the real SDK, the amount and label come from the ad unit's
        // server settings.
        rewarded.onUserRewarded(shown, new MaxReward(10, "coins"));
    }
}
