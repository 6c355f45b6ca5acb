/*
 * Writes debug messages to logcat under one tag; a null message becomes the text "null".
 */
package taboo.wallpaper.game.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "TabooWallpaper";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
