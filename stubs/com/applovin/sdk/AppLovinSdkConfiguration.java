// Stand-in for AppLovin MAX (an ad service): what initialization hands its listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
