/*
 * Clears the AssetCache and Preferences singletons by reflection before the normal application
 * start, so each test builds them against its own application.
 */
package taboo.wallpaper.game;

import java.lang.reflect.Field;

import taboo.wallpaper.game.cache.AssetCache;
import taboo.wallpaper.game.cache.Preferences;

/**
 * The application as each test starts it: the singletons that hold the previous test's context
 * are dropped first.
 */
public class TestTabooApplication extends TabooApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> type : new Class<?>[]{AssetCache.class, Preferences.class}) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed instance field fails the test run at once.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
