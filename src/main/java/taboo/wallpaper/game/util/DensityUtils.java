/*
 * Converts dp to pixels with the display's density and opens links with an ACTION_VIEW intent,
 * both through the TabooApplication instance.
 */
package taboo.wallpaper.game.util;

import android.content.Intent;
import android.net.Uri;

import taboo.wallpaper.game.TabooApplication;

public class DensityUtils {

    /**
     * Example: 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * TabooApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    /**
     * Opens this app's own page in the store.
     */
    public static void openPlayStore() {
        openUrl("market://details?id=" + TabooApplication.getInstance().getPackageName());
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started from the application, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TabooApplication.getInstance().startActivity(intent);
    }
}
