/*
 * Opens the launcher's more-link when the content button is clicked, reading the field at click
 * time so the latest response's link is used.
 */
package taboo.wallpaper.game;

import android.view.View;

import taboo.wallpaper.game.util.DensityUtils;

class LinkClickListener implements View.OnClickListener {
    final ContentReadyRunnable owner;

    LinkClickListener(ContentReadyRunnable contentReadyRunnable) {
        this.owner = contentReadyRunnable;
    }

    @Override
    public void onClick(View view) {
        DensityUtils.openUrl(this.owner.owner.launcher.moreUrl);
    }
}
