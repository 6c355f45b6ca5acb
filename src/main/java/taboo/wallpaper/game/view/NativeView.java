/*
 * loadAd registers a global layout listener and asks the AppLovin service for one ad. Both
 * listeners are given this view, so they can reach the package-private ad and its two flags.
 * bindAd writes the ad's title and description as the text, and only then makes the view
 * clickable.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;

/**
 * One native ad, shown once both the ad and the view's layout are ready; a tap opens it.
 */
public class NativeView extends TextView implements View.OnClickListener {

    AppLovinNativeAd nativeAd;
    boolean adLoaded;
    boolean layoutReady;

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        getViewTreeObserver().addOnGlobalLayoutListener(new NativeViewLayoutListener(this));
        AppLovinSdk.getInstance(getContext()).getNativeAdService().loadNativeAds(1, new NativeAdLoadListener(this));
    }

    void bindAd() {
        setText(nativeAd.getTitle() + "\n" + nativeAd.getDescriptionText());
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Reached only after bindAd has set the click listener, by which time nativeAd has been
        // used and is set.
        nativeAd.launchClickTarget(getContext());
    }
}
