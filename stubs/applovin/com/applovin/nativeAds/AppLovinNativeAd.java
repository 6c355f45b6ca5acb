/*
 * Stand-in for the AppLovin ad SDK, which no registry here serves: no ad network stands behind it.
 * Every load fails with NO_FILL and no ad is ever ready, unless a test has queued one itself.
 */
package com.applovin.nativeAds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLovinNativeAd {

    private final String title;
    private final String descriptionText;
    private final String clickUrl;

    public AppLovinNativeAd(String title, String descriptionText, String clickUrl) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.clickUrl = clickUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void launchClickTarget(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
