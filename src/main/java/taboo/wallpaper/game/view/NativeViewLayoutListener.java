package taboo.wallpaper.game.view;

import android.view.ViewTreeObserver;

/**
 * Removes itself on first layout so it runs once. Whichever of layout or ad load finishes second
 * calls bindAd.
 */
class NativeViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NativeView view;


    NativeViewLayoutListener(NativeView nativeView) {

        this.view = nativeView;

    }

    @Override
    public void onGlobalLayout() {

        // Unregister before binding, so a relayout during bindAd does not call this again.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.layoutReady = true;

        // The ad is bound only once both the layout and the ad are ready.
        if (view.adLoaded) {

            view.bindAd();

        }

    }


}
