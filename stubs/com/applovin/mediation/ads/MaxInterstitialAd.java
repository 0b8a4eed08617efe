// Stand-in for AppLovin MAX (an ad service): a full-screen ad. An empty ad unit id fails to load,
// any other loads at once; a show of the loaded ad plays it through, or fails while the activity is finishing.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    protected MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError(-1, "Ad unit id is empty"));
        } else {
            ad = new MaxAd();
            listener.onAdLoaded(ad);
        }
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Display, reward and hide all run inside showAd here. The real SDK reports them later, as the
     * user watches.
     */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        if (activity.isFinishing()) {
            listener.onAdDisplayFailed(shown, new MaxError(-2, "Activity is finishing"));
            return;
        }
        listener.onAdDisplayed(shown);
        played(shown);
        listener.onAdHidden(shown);
    }

    /** What a show adds between display and hide. */
    protected void played(MaxAd shown) {
    }
}
