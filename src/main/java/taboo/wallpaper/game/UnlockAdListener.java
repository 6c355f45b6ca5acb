/*
 * YES handler of the unlock prompt: shows the rewarded video when one is loaded, otherwise an
 * error dialog.
 */
package taboo.wallpaper.game;

import android.view.View;

import taboo.wallpaper.game.util.Logger;
import taboo.wallpaper.game.view.dialog.DialogView;

class UnlockAdListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    UnlockAdListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        // A null manager means content was not ad-locked at startup; both that and an unloaded ad
        // lead to the error dialog.
        if (launcher.rewardedAd == null || !launcher.rewardedAd.isReady()) {
            Logger.log("onClick: no resource");
            new DialogView.Builder(launcher).setTitle("OOPS").setMessage("There was an error with your video, Please make sure you have an internet connection and try again later").setSecondButton("OK", new AdErrorDismissListener(this)).show();
            return;
        }
        Logger.log("onClick: show ad");
        launcher.rewardedAd.show();
    }
}
