/*
 * Stands in for the uni-app host in unit tests. One real Robolectric activity serves as every
 * loaded module's context, and each reply is kept in arrival order for the assertions.
 */
package io.dcloud.feature.uniapp;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** A uni-app page on a Robolectric Activity; as a callback it records the replies it gets. */
public class Page implements UniJSCallback {
    /**
     * Created and set up when the Page is made. After finish(), isFinishing is true, and the
     * stub's showAd then fails.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final List<JSONObject> replies = new ArrayList<>();

    /** Joins a module to this page, as uni-app does before the page's first call. */
    public <M extends UniModule> M load(M module) {
        // Each load gets a new UniSDKInstance, but all of them wrap this same activity.
        module.mUniSDKInstance = new UniSDKInstance(activity);
        return module;
    }

    @Override
    public void invoke(Object data) {
        // The cast expects a fastjson JSONObject; any other reply type throws ClassCastException.
        replies.add((JSONObject) data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        // Keep-alive replies go into the same list, so tests cannot tell them apart from one-shot
        // replies.
        replies.add((JSONObject) data);
    }
}
