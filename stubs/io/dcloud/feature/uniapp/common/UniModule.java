// Stand-in for uni-app (DCloud's host, not served here): the base of a module; the host sets
// mUniSDKInstance to the page before any JS call.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Keeps only mUniSDKInstance; the real UniModule also has activity hooks such as onActivityResult.
 */
public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
