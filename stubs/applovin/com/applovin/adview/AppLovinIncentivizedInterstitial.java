/*
 * Stand-in for the AppLovin ad SDK, which no registry here serves: no ad network stands behind it.
 * Every load fails with NO_FILL and no ad is ever ready, unless a test has queued one itself.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinErrorCodes;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {

    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        ad = AppLovinSdk.takeFill();
        if (ad == null)
            listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
        else
            listener.adReceived(ad);
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Shows the loaded video to its end and closes it; the reward listener is never called.
     */
    public void show(Activity activity, Object rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        AppLovinAd shown = ad;
        if (shown == null)
            return;
        ad = null;
        play(shown, playbackListener, displayListener);
    }

    /**
     * Shows an ad to its end and closes it; there is no video to wait for.
     */
    static void play(AppLovinAd ad, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener) {
        if (displayListener != null)
            displayListener.adDisplayed(ad);
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
            // Always reports 100 percent watched and fully watched, unlike the real SDK, which
            // reports how much of the video was actually seen.
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null)
            displayListener.adHidden(ad);
    }
}
