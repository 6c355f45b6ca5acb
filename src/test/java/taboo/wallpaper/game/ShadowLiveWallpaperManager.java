/*
 * Keeps one live wallpaper in a static field: setWallpaperComponent resolves the given service and
 * wraps it as a WallpaperInfo, getWallpaperInfo hands that back, and the resetter clears it
 * between tests.
 */
package taboo.wallpaper.game;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow needs a class that SDK 35 lacks; this one keeps
 * the live wallpaper that is set.
 */
@Implements(WallpaperManager.class)
public class ShadowLiveWallpaperManager {

    /**
     * Static, so every WallpaperManager instance sees the same value; null means no live wallpaper
     * is set.
     */
    private static WallpaperInfo wallpaperInfo;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return wallpaperInfo;
    }

    @Implementation
    protected boolean setWallpaperComponent(ComponentName component) throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // GET_META_DATA is requested because WallpaperInfo reads the wallpaper's description from
        // the service's meta-data.
        wallpaperInfo = new WallpaperInfo(RuntimeEnvironment.getApplication(), packageManager.resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component), PackageManager.GET_META_DATA));
        return true;
    }

    @Resetter
    public static void reset() {
        wallpaperInfo = null;
    }
}
