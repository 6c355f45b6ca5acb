/*
 * When the rewarded ad closes, the launcher saves the unlock and shows its success dialog.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.ads.AdProvider;

class ShowUnlockDialogListener implements AdProvider.AdCloseListener {
    final AndroidLauncher launcher;

    ShowUnlockDialogListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClosed() {
        launcher.showUnlockSuccess();
    }
}
