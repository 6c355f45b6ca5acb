/*
 * Receives native ad load results, keeps only the first ad of a non-empty batch on the view, and
 * logs failures by their code.
 */
package taboo.wallpaper.game.view;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

import taboo.wallpaper.game.util.Logger;

class NativeAdLoadListener implements AppLovinNativeAdLoadListener {

    final NativeView view;


    NativeAdLoadListener(NativeView nativeView) {

        this.view = nativeView;

    }

    @Override
    public void onNativeAdsLoaded(List ads) {

        if (ads != null && ads.size() > 0) {

            view.nativeAd = (AppLovinNativeAd) ads.get(0);
            // Posting runs the flag update and the binding on the view's UI thread, in step with
            // the layout listener.
            view.post(new AdReadyRunnable(this));

        }

    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {

        Logger.log("ad load failed code: " + errorCode);

    }
}
