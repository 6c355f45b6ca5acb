package taboo.wallpaper.game;

import android.view.View;

class UnlockSuccessListener implements View.OnClickListener {
    final AndroidLauncher launcher;

    UnlockSuccessListener(AndroidLauncher AndroidLauncher) {
        this.launcher = AndroidLauncher;
    }

    /**
     * Attached to OK in showUnlockSuccess; the unlock already ran in applyUnlock.
     */
    @Override
    public void onClick(View view) {
    }
}
