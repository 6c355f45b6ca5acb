/*
 * Application singleton: onCreate publishes the instance, initialises the ad SDK and preference
 * flags, and starts resource loading on a new thread. It also keeps a weak reference to the
 * running live wallpaper for other classes to reach.
 */
package taboo.wallpaper.game;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.service.LiveWallpaper;

public class TabooApplication extends Application
{
    private static TabooApplication instance;

    public static TabooApplication getInstance()
    {
        return instance;
    }

    private WeakReference<LiveWallpaper> wallpaperRef;

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        AppLovinSdk.initializeSdk(this);
        PrefFlags.init(this);
        new Thread(new ResourceLoadTask(this)).start();
    }

    public void setLiveWallpaper(LiveWallpaper wallpaper)
    {
        // Null clears the reference; holding it weakly lets the wallpaper service be collected
        // without this holder keeping it alive.
        if (wallpaper == null && wallpaperRef != null)
        {
            wallpaperRef = null;
        }
        else
        {
            wallpaperRef = new WeakReference<>(wallpaper);
        }
    }

    public LiveWallpaper getLiveWallpaper()
    {
        return wallpaperRef == null ? null : wallpaperRef.get();
    }
}
