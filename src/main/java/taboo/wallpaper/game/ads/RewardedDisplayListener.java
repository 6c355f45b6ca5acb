/*
 * Forwards the hide of a rewarded ad to the manager's close listener when one is set; the display
 * event is ignored.
 */
package taboo.wallpaper.game.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class RewardedDisplayListener implements AppLovinAdDisplayListener {

    final RewardedAdManager manager;

    RewardedDisplayListener(RewardedAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        if (manager.listener != null)
            manager.listener.onClosed();
    }

}
