/*
 * OK handler of the unlock-success dialog; the unlock was saved before the dialog appeared.
 */
package taboo.wallpaper.game;

import android.view.View;

class UnlockSuccessListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    UnlockSuccessListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
    }
}
