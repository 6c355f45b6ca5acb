/*
 * Stand-in for the AppLovin ad SDK, which no registry here serves: no ad network stands behind it.
 * Every load fails with NO_FILL and no ad is ever ready, unless a test has queued one itself.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {

    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * Nothing is ever clicked here.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return AppLovinSdk.hasFill();
    }

    /**
     * Loads the next ad and, when there is one, shows it to its end and closes it.
     */
    public void show() {
        AppLovinAd ad = AppLovinSdk.takeFill();
        if (ad == null) {
            if (loadListener != null)
                loadListener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
            return;
        }
        if (loadListener != null)
            loadListener.adReceived(ad);
        // Display and playback callbacks all fire before show() returns, unlike the real SDK,
        // where they follow the ad on screen.
        AppLovinIncentivizedInterstitial.play(ad, playbackListener, displayListener);
    }
}
