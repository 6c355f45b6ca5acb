/*
 * Runs on the view's UI thread once an ad arrives: flags it loaded, then binds right away only if
 * layout has already finished.
 */
package taboo.wallpaper.game.view;

class AdReadyRunnable implements Runnable {

    final NativeAdLoadListener loader;


    AdReadyRunnable(NativeAdLoadListener nativeAdLoadListener) {

        loader = nativeAdLoadListener;

    }

    @Override
    public void run() {

        loader.view.adLoaded = true;
        if (loader.view.layoutReady) {

            loader.view.bindAd();

        }

    }


}
