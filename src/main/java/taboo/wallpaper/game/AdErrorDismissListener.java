/*
 * Click listener for the OK button of the video-error dialog; it keeps the unlock listener that
 * built it.
 */
package taboo.wallpaper.game;

import android.view.View;

class AdErrorDismissListener implements View.OnClickListener {
    final UnlockAdListener parent;

    AdErrorDismissListener(UnlockAdListener unlockAdListener) {
        this.parent = unlockAdListener;
    }

    @Override
    public void onClick(View view) {
    }
}
