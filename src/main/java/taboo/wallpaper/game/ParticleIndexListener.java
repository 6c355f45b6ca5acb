/*
 * Handles a particle-effect pick in the selector. It saves the index through setMagicIndex and
 * applies it to the launcher's backend. It applies it to the live wallpaper's renderer too, when
 * both the live wallpaper and its WallpaperApplication exist.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.selector.SelectorPanel;

class ParticleIndexListener implements SelectorPanel.ItemClickListener {

    final AndroidLauncher launcher;
    ParticleIndexListener(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onItemClicked(int index) {

        Preferences.getInstance().setMagicIndex(index);
        launcher.gameBackend.applyParticleIndex(index);
        if(TabooApplication.getInstance().getLiveWallpaper() != null && TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication() != null) {
            TabooApplication.getInstance().getLiveWallpaper().getWallpaperApplication().applyParticleIndex(index);
        }
    }
}
