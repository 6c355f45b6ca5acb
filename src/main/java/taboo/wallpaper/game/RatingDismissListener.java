/*
 * Click handler for the rating dialog's NO button; its onClick does nothing.
 */
package taboo.wallpaper.game;

import android.view.View;

class RatingDismissListener implements View.OnClickListener {
    final RatingPromptListener owner;

    RatingDismissListener(RatingPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
