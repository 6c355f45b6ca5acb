/*
 * Stores the user's selections and flags in one private SharedPreferences file, behind a lazily
 * created singleton. Each getter reads one key with a fixed default, and each setter writes that
 * key through apply, which returns before the write reaches disk. The four index getters default
 * to 0, the rate-us value defaults to -1, and the ad lock stays true until unlockAds clears it.
 */
package taboo.wallpaper.game.cache;

import android.content.Context;
import android.content.SharedPreferences;

import taboo.wallpaper.game.TabooApplication;

public class Preferences {

    /**
     * volatile together with the second null check inside the lock means the preferences object is
     * built once and seen fully built.
     */
    private static volatile Preferences instance;

    private SharedPreferences preferences;

    public static Preferences getInstance() {
        if (instance == null)
            synchronized (Preferences.class) {
                if (instance == null)
                    instance = new Preferences();
            }

        return instance;
    }

    private Preferences() {
        preferences = TabooApplication.getInstance().getSharedPreferences("perf", Context.MODE_PRIVATE);
    }

    public int getRateUs() {
        // -1 is returned until setRateUs has stored a value.
        return preferences.getInt("rateus", -1);
    }

    public void setRateUs(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("rateus", value);
        // apply updates the in-memory values at once, so a getter called right after already sees
        // the new number.
        editor.apply();
    }

    public int getWallpaperIndex() {
        return preferences.getInt("wallpaper_index", 0);
    }

    public void setWallpaperIndex(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("wallpaper_index", value);
        editor.apply();
    }

    public int getElementIndex() {
        return preferences.getInt("element_index", 0);
    }

    public void setElementIndex(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("element_index", value);
        editor.apply();
    }

    public int getClockIndex() {
        return preferences.getInt("clock_index", 0);
    }

    public void setClockIndex(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("clock_index", value);
        editor.apply();
    }

    public int getMagicIndex() {
        return preferences.getInt("magic_index", 0);
    }

    public void setMagicIndex(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("magic_index", value);
        editor.apply();
    }

    public boolean isAdLocked() {
        // Ads are locked on a fresh install; nothing here locks them again once unlockAds has run.
        return preferences.getBoolean("ad_locked", true);
    }

    public void unlockAds() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("ad_locked", false);
        editor.apply();
    }

}
