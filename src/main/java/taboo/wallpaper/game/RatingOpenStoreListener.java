/*
 * Click handler for the rating dialog's YES button; it opens the Play Store through
 * DensityUtils.openPlayStore.
 */
package taboo.wallpaper.game;

import android.view.View;

import taboo.wallpaper.game.util.DensityUtils;

class RatingOpenStoreListener implements View.OnClickListener {
    final RatingPromptListener owner;

    RatingOpenStoreListener(RatingPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DensityUtils.openPlayStore();
    }
}
