/*
 * Handles a rating pick in the selector. It stores the index through Preferences.setRateUs. For
 * index 4 or above it shows a dialog asking for a Play Store rating, where YES opens the store and
 * NO does nothing.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.dialog.DialogView;
import taboo.wallpaper.game.view.selector.SelectorPanel;

class RatingPromptListener implements SelectorPanel.ItemClickListener {

    final AndroidLauncher launcher;
    RatingPromptListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onItemClicked(int index) {

        Preferences.getInstance().setRateUs(index);
        if (index >= 4) {
            new DialogView.Builder(launcher)
                    .setTitle("Like The wallpaper?")
                    .setMessage("Give us 5-star on Google Play if you like it!")
                    .setSecondButton("YES", new RatingOpenStoreListener(this))
                    .setFirstButton("NO", new RatingDismissListener(this))
                    .show();
        }
    }
}
