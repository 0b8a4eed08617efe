// Stand-in for AppLovin MAX (an ad service): one loaded ad.
package com.applovin.mediation;

/**
 * The real MaxAd also has getters such as getAdUnitId; this stub has none.
 */
public class MaxAd {
}
