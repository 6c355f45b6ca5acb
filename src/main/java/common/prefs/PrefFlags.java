/*
 * Keeps named boolean flags in the private preferences file "flags". A name never set reads false,
 * and set writes true through apply without waiting for the disk. No method here turns a flag back
 * off.
 */
package common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named on/off flags kept in their own SharedPreferences file; init must run before the others.
 */
public class PrefFlags {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }

    public static boolean isSet(String name) {
        return preferences.getBoolean(name, false);
    }

    public static void set(String name) {
        preferences.edit().putBoolean(name, true).apply();
    }
}
