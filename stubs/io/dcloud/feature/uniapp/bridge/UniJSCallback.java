// Stand-in for uni-app (DCloud's host, not served here): the host hands a module one per JS callback.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
