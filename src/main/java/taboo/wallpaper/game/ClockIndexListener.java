/*
 * Handles a clock pick in the selector. It saves the index to Preferences and applies it to the
 * launcher's in-app backend. It applies it to the live wallpaper's renderer too, but only when
 * both the live wallpaper and its WallpaperApplication exist.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.selector.SelectorPanel;

class ClockIndexListener implements SelectorPanel.ItemClickListener {

    final AndroidLauncher launcher;
    ClockIndexListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onItemClicked(int index) {

        Preferences.getInstance().setClockIndex(index);
        launcher.gameBackend.applyClockIndex(index);
        if(TabooApplication.getInstance().getLiveWallpaper() != null && TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication() != null) {
            TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication().applyClockIndex(index);
        }
    }
}
