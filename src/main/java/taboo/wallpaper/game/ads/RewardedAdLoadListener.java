/*
 * Reacts to the rewarded ad's preload result by switching the manager between rewarded and
 * interstitial modes. On success the manager keeps using the rewarded ad. On failure it creates an
 * interstitial dialog on the manager's activity and attaches load, display, click and playback
 * listeners, each holding this object so it can reach the manager.
 */
package taboo.wallpaper.game.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.util.Logger;

class RewardedAdLoadListener implements AppLovinAdLoadListener {

    final RewardedAdManager manager;

    RewardedAdLoadListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        Logger.log("rewarded ad load success");

        // Clearing the flag sends isReady and show to the rewarded ad.
        manager.useInterstitial = false;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Logger.log("rewarded ad load error: code " + errorCode);

        manager.useInterstitial = true;

        AppLovinSdk sdk = AppLovinSdk.getInstance(TabooApplication.getInstance());
        Activity activity = manager.activityRef.get();

        // If the weakly held activity has been collected, no interstitial dialog is created or
        // wired.
        if (activity != null) {
            manager.interstitialAd = AppLovinInterstitialAd.create(sdk, activity);

            manager.interstitialAd.setAdLoadListener(new InterstitialLoadListener(this));
            manager.interstitialAd.setAdDisplayListener(new InterstitialDisplayListener(this));
            manager.interstitialAd.setAdClickListener(new InterstitialClickListener(this));
            manager.interstitialAd.setAdVideoPlaybackListener(new VideoPlaybackListener(this));
        }
    }
}
