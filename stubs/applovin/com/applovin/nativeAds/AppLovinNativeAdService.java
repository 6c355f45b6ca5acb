/*
 * Stand-in for the AppLovin ad SDK, which no registry here serves: no ad network stands behind it.
 * Every load fails with NO_FILL and no ad is ever ready, unless a test has queued one itself.
 */
package com.applovin.nativeAds;

import com.applovin.sdk.AppLovinErrorCodes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class AppLovinNativeAdService {

    private static final Queue<AppLovinNativeAd> fills = new ArrayDeque<>();

    /**
     * A test's own call: the next native load receives this ad.
     */
    public static void fillNextLoad(AppLovinNativeAd ad) {
        fills.add(ad);
    }

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        List<AppLovinNativeAd> ads = new ArrayList<>();
        // Answers the listener before returning, unlike the real service, which loads over the
        // network.
        while (ads.size() < count && !fills.isEmpty())
            ads.add(fills.poll());
        if (ads.isEmpty())
            listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL);
        else
            listener.onNativeAdsLoaded(ads);
    }
}
