/*
 * Logs clicks on the fallback interstitial ad; it holds the rewarded load listener that created it
 * but does not use it.
 */
package taboo.wallpaper.game.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

import taboo.wallpaper.game.util.Logger;

class InterstitialClickListener implements AppLovinAdClickListener {

    final RewardedAdLoadListener parent;

    InterstitialClickListener(RewardedAdLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        Logger.log("Interstitial Clicked");
    }
}
