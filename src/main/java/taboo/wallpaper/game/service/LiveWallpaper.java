/*
 * Builds the wallpaper's game once per service. onCreateApplication copies the four saved style
 * indices and the display's pixel size into a new WallpaperApplication, starts it on the libGDX
 * backend and only then registers the service with TabooApplication. onDestroy withdraws that
 * registration before the service shuts down. getWallpaperApplication is how the game of a
 * registered service is reached from outside.
 */
package taboo.wallpaper.game.service;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.WallpaperApplication;
import taboo.wallpaper.game.cache.Preferences;

/**
 * The live wallpaper: draws WallpaperApplication with the saved picks and registers with
 * TabooApplication while it lives, so picks made in the launcher reach it.
 */
public class LiveWallpaper extends AndroidLiveWallpaperService {

    private WallpaperApplication wallpaperApplication;

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        wallpaperApplication = new WallpaperApplication();
        // The indices are set before initialize, so the first frame already uses the saved picks.
        wallpaperApplication.setSpriteIndex(Preferences.getInstance().getElementIndex());
        wallpaperApplication.setBackgroundIndex(Preferences.getInstance().getWallpaperIndex());
        wallpaperApplication.setClockIndex(Preferences.getInstance().getClockIndex());
        wallpaperApplication.setParticleIndex(Preferences.getInstance().getMagicIndex());
        // Width and height come from the display metrics in pixels and are read once here; nothing
        // in this class updates them later.
        wallpaperApplication.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        wallpaperApplication.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Touches on the home screen reach WallpaperApplication's touch particles.
        config.getTouchEventsForLiveWallpaper = true;
        initialize(wallpaperApplication, config);
        // Registration comes after initialize, so whatever reaches the service through
        // TabooApplication finds a started game.
        TabooApplication.getInstance().setLiveWallpaper(this);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so TabooApplication stops handing out this service
        // before its backend is torn down.
        TabooApplication.getInstance().setLiveWallpaper(null);
        super.onDestroy();
    }

    public WallpaperApplication getWallpaperApplication() {
        return wallpaperApplication;
    }
}
