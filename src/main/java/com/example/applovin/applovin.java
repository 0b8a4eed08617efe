/*
 * Exposes AppLovin MAX to uni-app JavaScript as a module whose methods run on the UI thread. init
 * starts the SDK and allocates four rewarded and four interstitial slots. loadRewardedAd and
 * loadInterstitialAd put a wrapper in the slot chosen by adUnitNum and start a load, and the
 * matching show methods play the ad held in that slot. Loads need init to have run first, and
 * shows need a prior load on the same slot.
 */
package com.example.applovin;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class applovin extends UniModule {
    private InterstitialAd[] interstitialAds;
    private RewardedAd[] rewardedAds;
    private UniJSCallback jsCallback; // 用于保存回调

    /**
     * Sets MAX as the mediation provider and starts the SDK, reporting completion only to the log,
     * with no reply to JS.
     */
    @UniJSMethod(uiThread = true)
    public void onCreate(){
        AppLovinSdk.getInstance( mUniSDKInstance.getContext() ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( mUniSDKInstance.getContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK 初始化完成，然后可以加载广告了
                Log.i("AppLovinSdk","AppLovin SDK is initialized, start loading ads");
            }
        }  );
    }

    @UniJSMethod(uiThread = true)
    public void sayHi(String adunit, UniJSCallback callback) {
        this.jsCallback = callback;
        Log.i("AppLovinSdk","sdk Init");
    }

    @UniJSMethod(uiThread = true)
    public void init(UniJSCallback callback) {
        // Each call builds fresh four-slot arrays, so ads loaded before a repeated init can no
        // longer be reached by the show methods.
        rewardedAds = new RewardedAd[4];
        interstitialAds = new InterstitialAd[4];
        AppLovinSdk.getInstance( mUniSDKInstance.getContext() ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( mUniSDKInstance.getContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK 初始化完成，然后可以加载广告了
                Log.i("AppLovinSdk","applovin初始化完成");
                if (callback != null) {
                    JSONObject response = new JSONObject();
                    response.put("code", "100");
                    response.put("message", "applovin初始化完成");
                    // Unlike the ad wrappers' keep-alive calls, invoke is used here for a single
                    // reply once the SDK finishes.
                    callback.invoke(response);
                }
                Log.i("AppLovinSdk","AppLovin SDK is initialized, start loading ads");
            }
        }  );


    }

    @UniJSMethod(uiThread = true)
    public void loadRewardedAd(JSONObject options, UniJSCallback callback) {
        String adunit = options.getString("adUnitId");
        // fastjson's getIntValue gives 0 for a missing key, so a request without adUnitNum uses
        // slot 0.
        int i = options.getIntValue("adUnitNum");

        // Valid slots are 0 to 3. For example, adUnitNum 4 fails the i >= length check, and so
        // does any load made before init, while the arrays are still null. This error reply uses a
        // status key instead of code.
        if (rewardedAds == null || i < 0 || i >= rewardedAds.length) {
            if (callback != null) {
                JSONObject response = new JSONObject();
                response.put("status", "error");
                response.put("message", "Invalid ad unit number or array not initialized");
                callback.invoke(response);
            }
        }else {
            // Each slot is created only once. Later calls for a filled slot load a new ad into it,
            // with this adUnitId and callback.
            if (rewardedAds[i] == null) {
                rewardedAds[i] = new RewardedAd();
            }
            // The module context must be an Activity, because the cast fails otherwise and
            // createAd takes one.
            Activity activity = (Activity) mUniSDKInstance.getContext();
            rewardedAds[i].createAd(activity, adunit, callback);
        }
    }
    @UniJSMethod(uiThread = true)
    public void showRewardedAd(JSONObject options) {
        int i = options.getIntValue("adUnitNum");
        // An out-of-range slot, or one that was never loaded, leads to no call and no reply to JS.
        if (rewardedAds == null || i < 0 || i >= rewardedAds.length) {

        }else {
            if (rewardedAds[i] != null) {
                rewardedAds[i].showAd();
            }
        }
    }
    @UniJSMethod(uiThread = true)
    public void loadInterstitialAd(JSONObject options, UniJSCallback callback) {
        String adunit = options.getString("adUnitId");
        int i = options.getIntValue("adUnitNum");

        if (interstitialAds == null || i < 0 || i >= interstitialAds.length) {

            if (callback != null) {
                JSONObject response = new JSONObject();
                response.put("status", "error");
                response.put("message", "Invalid ad unit number or array not initialized");
                callback.invoke(response);
            }
        }else {
            // Same slot rule as the rewarded loader: a wrapper is created once and reused, and
            // each later call loads a new ad with the latest callback.
            if (interstitialAds[i] == null) {
                interstitialAds[i] = new InterstitialAd();
            }
            Activity activity = (Activity) mUniSDKInstance.getContext();
            interstitialAds[i].createAd(activity, adunit, callback);
        }
    }

    @UniJSMethod(uiThread = true)
    public void showInterstitialAd(JSONObject options) {
        int i = options.getIntValue("adUnitNum");
        if (interstitialAds == null || i < 0 || i >= interstitialAds.length) {

        }else {
            if (interstitialAds[i] != null) {
                interstitialAds[i].showAd();
            }
        }
    }

}
