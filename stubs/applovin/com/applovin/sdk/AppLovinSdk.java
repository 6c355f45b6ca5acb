/*
 * Stand-in for the AppLovin ad SDK, which no registry here serves: no ad network stands behind it.
 * Every load fails with NO_FILL and no ad is ever ready, unless a test has queued one itself.
 */
package com.applovin.sdk;

import android.content.Context;

import com.applovin.nativeAds.AppLovinNativeAdService;

import java.util.ArrayDeque;
import java.util.Queue;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private static final Queue<AppLovinAd> fills = new ArrayDeque<>();

    private final AppLovinNativeAdService nativeAdService = new AppLovinNativeAdService();

    /**
     * Nothing to start: there is no ad network.
     */
    public static void initializeSdk(Context context) {
    }

    /**
     * Ignores the context and reads no SDK key, unlike AppLovin, which finds its key through it;
     * one instance serves all.
     */
    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinNativeAdService getNativeAdService() {
        return nativeAdService;
    }

    /**
     * A test's own call: the next rewarded or interstitial load receives this ad.
     */
    public static void fillNextLoad(AppLovinAd ad) {
        fills.add(ad);
    }

    public static boolean hasFill() {
        return !fills.isEmpty();
    }

    /**
     * The ad a test queued, or null: no fill.
     */
    public static AppLovinAd takeFill() {
        return fills.poll();
    }
}
