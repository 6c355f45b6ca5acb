/*
 * Logs display events for the fallback interstitial ad and, when the ad is hidden, reaches through
 * the load listener to the manager's close listener.
 */
package taboo.wallpaper.game.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import taboo.wallpaper.game.util.Logger;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {

    final RewardedAdLoadListener parent;

    InterstitialDisplayListener(RewardedAdLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        Logger.log("Interstitial Displayed");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        Logger.log("Interstitial Hidden");

        // The close listener is optional, so a hide with none set is only logged.
        if (parent.manager.listener != null)
            parent.manager.listener.onClosed();
    }
}
