/*
 * Logs the result of loading the fallback interstitial, giving a no-fill result its own message.
 */
package taboo.wallpaper.game.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinErrorCodes;

import taboo.wallpaper.game.util.Logger;

class InterstitialLoadListener implements AppLovinAdLoadListener {

    final RewardedAdLoadListener rewardedListener;

    InterstitialLoadListener(RewardedAdLoadListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        Logger.log("Interstitial loaded");
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // The no-fill code gets a dedicated message; every other code is logged with its number so
        // it can be looked up.
        if (errorCode == AppLovinErrorCodes.NO_FILL)
            Logger.log("No-fill: No ads are currently available for this device/country");
        else
            Logger.log("Interstitial failed to load with error code " + errorCode);
    }
}
