/*
 * NO handler of the unlock prompt; its click handler takes no action of its own.
 */
package taboo.wallpaper.game;

import android.view.View;

class UnlockDeclineListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    UnlockDeclineListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
    }
}
