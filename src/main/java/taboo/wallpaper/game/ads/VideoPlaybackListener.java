/*
 * Logs the start and end of interstitial video playback; the viewed percentage, the full-watch
 * flag and the held load listener go unused.
 */
package taboo.wallpaper.game.ads;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import taboo.wallpaper.game.util.Logger;

class VideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

    final RewardedAdLoadListener parent;

    VideoPlaybackListener(RewardedAdLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        Logger.log("Video Started");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        Logger.log("Video Ended");
    }
}
