/*
 * Checks the set-wallpaper button: the intent it starts for a result, the toast shown when that
 * result comes back, the fallback used when no live wallpaper picker resolves, and the service
 * registering itself with TabooApplication while it lives. The toast depends on whether the
 * LiveWallpaper component became active, which the WallpaperManager shadow reports only after
 * setWallpaperComponent has been called.
 */
package taboo.wallpaper.game;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.service.LiveWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTest {

    private static Intent setWallpaper(AndroidLauncher launcher) {
        launcher.setWallpaperButton.performClick();
        // The button starts its picker with startActivityForResult, so the intent is read from
        // that queue.
        return shadowOf(launcher).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theButtonOpensTheChooserAndTheResultIsToasted() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        ComponentName wallpaper = new ComponentName(launcher, LiveWallpaper.class);

        Intent chooser = setWallpaper(launcher);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(wallpaper, chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Live wallpaper not set", ShadowToast.getTextOfLatestToast());

        chooser = setWallpaper(launcher);
        // Makes the manager report LiveWallpaper as active before the OK result arrives, so the
        // launcher sees a change.
        WallpaperManager.getInstance(launcher).setWallpaperComponent(wallpaper);
        shadowOf(launcher).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Live wallpaper set", ShadowToast.getTextOfLatestToast());

        // Already active before and after: no toast.
        shadowOf(launcher).receiveResult(setWallpaper(launcher), Activity.RESULT_OK, null);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void withNoLiveWallpaperPickerTheLastFallbackOpens() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // launcher has to fall back; only the chooser registered below resolves here.
        shadowOf(TabooApplication.getInstance()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "LiveWallpaperChooser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", setWallpaper(launcher).getAction());
    }

    @Test
    public void theServiceRegistersWhileItLives() throws Exception {
        LiveWallpaper service = TestSupport.startWallpaper();
        assertSame(service, TabooApplication.getInstance().getLiveWallpaper());
        // onDestroy drops the registration, so getLiveWallpaper gives null afterwards.
        service.onDestroy();
        assertNull(TabooApplication.getInstance().getLiveWallpaper());
    }
}
