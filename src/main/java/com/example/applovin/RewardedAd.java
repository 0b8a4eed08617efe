/*
 * Wraps one AppLovin MAX rewarded ad for a uni-app JS caller, following the same pattern as the
 * interstitial wrapper. createAd stores the callback, gets the ad object for the unit through
 * MaxRewardedAd.getInstance, registers this listener and loads. SDK events become JSON replies on
 * that callback with string codes 100 loaded, 106 load failed, 104 reward earned, 107 closed and
 * 109 display failed. showAd plays the ad only when it is ready, so createAd must have run first;
 * video start and completion send no reply.
 */
package com.example.applovin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class RewardedAd extends Activity implements MaxRewardedAdListener {
    private int retryAttempt;
    private MaxRewardedAd rewardedAd;
    private UniJSCallback jsCallback; // 用于保存回调

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }
    public void createAd(Activity activity, String adunit, UniJSCallback callback) {
        this.jsCallback = callback;
        rewardedAd = MaxRewardedAd.getInstance( adunit, activity );
        rewardedAd.setListener( this );
        rewardedAd.loadAd();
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
            // invokeAndKeepAlive lets one callback receive every reply of a load-and-show cycle,
            // up to and including the close.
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
            // The SDK error text is sent alongside the fixed message so the JS side can see why
            // the load failed.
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
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // 用户达成播放条件后的回调
        if (jsCallback != null) {
            JSONObject response = new JSONObject();
            response.put("code", "104");
            // The reward goes out only inside the message text, and no separate amount field is
            // sent. For example, amount 10 and label coins give "Rewarded user: 10 coins".
            response.put("message", "Rewarded user: " + reward.getAmount() + " " + reward.getLabel());
            jsCallback.invokeAndKeepAlive(response);
        }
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
    public void showAd() {
        // If the ad has not finished loading, or its load failed, the call does nothing and sends
        // no reply.
        if ( rewardedAd.isReady() )
        {
            Log.d( "applovinSDK", "开始播放广告"  );
            rewardedAd.showAd();
        }
    }
    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        // 广告开始播放时
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad)
    {
        // 激励广告播放完成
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
}
