/*
 * A uni-app module whose JS-callable sayHi starts the Tenjin SDK and then replies through the
 * callback with a JSON object whose "msg" holds a fixed prefix plus the passed data; startup sets
 * the Google Play store, connects, then sends an "openapp" event.
 */
package com.example.test;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tenjin.android.TenjinSDK;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class test extends UniModule {
    @UniJSMethod(uiThread = true)
    public void onCreate() {
    }
    @UniJSMethod(uiThread = true)
    public void onDestroy() {
    }

    @UniJSMethod(uiThread = true)
    public void sayHi(String data, final UniJSCallback callback) {
        startTenjinSDK();
      // The SDK is started even when no callback is given; a null callback only skips the reply.
      if (callback != null) {
        JSONObject result = new JSONObject();
        result.put("msg", "Starting Tenjin SDK..." + data);
        callback.invoke(result);
      }
    }


    public void startTenjinSDK() {
        Log.d("TENJIN_SDK", "Starting Tenjin SDK...");
        
        TenjinSDK instance = TenjinSDK.getInstance(mUniSDKInstance.getContext(), "YOUR_TENJIN_API_KEY");
        instance.setAppStore(TenjinSDK.AppStoreType.googleplay);
        instance.connect();
        instance.eventWithName("openapp");
    }
}
