/*
 * Shows a rewarded video and falls back to a plain interstitial when the rewarded preload fails.
 * The preload starts only in setListener, so that call must come before isReady or show. The load
 * listener then sets useInterstitial and interstitialAd, and both of those methods read them.
 */
package taboo.wallpaper.game.ads;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAdDialog;

import java.lang.ref.WeakReference;

public class RewardedAdManager extends AdProvider {

    private AppLovinIncentivizedInterstitial rewardedAd;

    boolean useInterstitial;
    AppLovinInterstitialAdDialog interstitialAd;

    /**
     * Held weakly so the manager does not keep the activity alive.
     */
    WeakReference<Activity> activityRef;

    public RewardedAdManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);

        this.rewardedAd = AppLovinIncentivizedInterstitial.create(activity);
    }

    @Override
    public void setListener(AdCloseListener listener) {
        this.listener = listener;

        // Each call starts a new preload with a fresh load listener.
        rewardedAd.preload(new RewardedAdLoadListener(this));
    }

    @Override
    public boolean isReady() {
        return useInterstitial ? interstitialAd.isAdReadyToDisplay() : rewardedAd.isAdReadyToDisplay();
    }

    @Override
    public void show() {
        if (useInterstitial)
            interstitialAd.show();
        else {
            Activity activity = activityRef.get();

            // If the activity is gone, nothing is shown and no close event fires.
            if (activity != null) {
                rewardedAd.show(activity, null, null, new RewardedDisplayListener(this));
            }
        }
    }

}
