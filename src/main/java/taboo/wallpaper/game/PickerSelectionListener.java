/*
 * Applies a sprite choice in three places: saved preferences, the in-app preview backend and, if
 * running, the live wallpaper's backend.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.selector.SelectorPanel;

class PickerSelectionListener implements SelectorPanel.ItemClickListener {
    final AndroidLauncher launcher;

    PickerSelectionListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onItemClicked(int index) {
        Preferences.getInstance().setElementIndex(index);
        this.launcher.gameBackend.applySpriteIndex(index);
        // Skipped when no live wallpaper is registered, its weak reference was cleared, or it has
        // no backend yet.
        if (!(TabooApplication.getInstance().getLiveWallpaper() == null || TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication() == null)) {
            TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication().applySpriteIndex(index);
        }
    }
}
