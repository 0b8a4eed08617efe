// Stand-in for Tenjin (an ad attribution service): one shared object that logs what it would send.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

/**
 * connect and eventWithName only log here; Tenjin's real SDK sends them to its servers.
 */
public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;
    private final String apiKey;
    private AppStoreType appStore;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
        }
        return instance;
    }

    public void setAppStore(AppStoreType appStore) {
        this.appStore = appStore;
    }

    public void connect() {
        Log.i("TenjinSDK", "connect apiKey=" + apiKey + " appStore=" + appStore);
    }

    public void eventWithName(String name) {
        Log.i("TenjinSDK", "event " + name);
    }
}
