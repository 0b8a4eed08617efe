/*
 * Wraps one AppLovin MAX interstitial ad for a uni-app JS caller. createAd builds the ad,
 * registers this object as its listener and starts a load. The listener methods then turn SDK
 * events into JSON replies on the saved callback, each with a string code (100 loaded, 106 load
 * failed, 107 closed, 109 display failed) and a message, plus the SDK error text for failures.
 * showAd plays the ad only once the SDK reports it ready, so createAd must run before it.
 */
package com.example.applovin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class InterstitialAd extends Activity implements MaxAdListener {
    private int retryAttempt;
    private MaxInterstitialAd interstitialAd;
    private UniJSCallback jsCallback; // 用于保存回调

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }
    /**
     * The callback is replaced before loading, so events from this load reach the newest caller.
     * The listener is set before loadAd so the load result is not missed.
     */
    public void createAd(Activity activity, String adunit, UniJSCallback callback) {
        this.jsCallback = callback;
        interstitialAd = new MaxInterstitialAd( adunit, activity );
        interstitialAd.setListener( this );
        interstitialAd.loadAd();
    }
    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("applovinSDK", "广告加载成功");
        // 广告成功请求
        retryAttempt = 0;  // 重置重试次数
        // 回调
        if (jsCallback != null) {
            JSONObject response = new JSONObject();
            response.put("code", "100");
            response.put("message", "广告加载成功");
            // invokeAndKeepAlive keeps the callback usable, because the same one later receives
            // the close or display-failure reply.
            jsCallback.invokeAndKeepAlive(response);
        }
    }
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("applovinSDK", "AdsInterstitial Failed : " + String.format("code: %d, message: %s", error.getCode(), error.getMessage()) );
        if (jsCallback != null) {
            JSONObject response = new JSONObject();
            response.put("code", "106");
            response.put("message", "广告加载失败");
            response.put("error" , error.getMessage());
            jsCallback.invokeAndKeepAlive(response);
        }
    }
    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }
    @Override
    public void onAdClicked(final MaxAd ad) {
    }
    @Override
    public void onAdHidden(final MaxAd ad) {
        // 广告关闭时回调
        if (jsCallback != null) {
            JSONObject response = new JSONObject();
            response.put("code", "107");
            response.put("message", "广告关闭");
            jsCallback.invokeAndKeepAlive(response);
        }
    }
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // 广告显示异常
        if (jsCallback != null) {
            JSONObject response = new JSONObject();
            response.put("code", "109");
            response.put("message", "广告显示异常");
            response.put("error" , error.getMessage());
            jsCallback.invokeAndKeepAlive(response);
        }
    }
    public void showAd() {
        // When the ad is not ready yet, nothing is shown and no callback fires.
        if ( interstitialAd.isReady() )
        {
            Log.d( "applovinSDK", "开始播放广告"  );
            interstitialAd.showAd();
        }
    }
}
