/*
 * Launches the app with a local ContentServer serving the background assets and waits until the
 * content panel shows. It then checks each picker's item count and selection against the saved
 * picks and prints what it found. Finally it starts the LiveWallpaper service and checks that both
 * the launcher's game backend and the wallpaper come up on saved background 2.
 */
package taboo.wallpaper.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import contentserver.ContentServer;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.service.LiveWallpaper;
import taboo.wallpaper.game.view.LockableImageView;
import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Starts the app as Android does, with the content server stand-in running, and prints what the
 * launcher then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAndWallpaperComeUpWithTheSavedPicks() throws Exception {
        // Saved before the launcher starts; the selections below and both backgrounds must show
        // these values.
        Preferences.getInstance().setWallpaperIndex(2);
        Preferences.getInstance().setClockIndex(1);
        ContentServer server = new ContentServer(new File("src/main/assets/backgrounds"), 8765);
        server.start();
        try {
            AndroidLauncher launcher = TestSupport.startLauncher();
            // Runs the looper while background work goes on until the content panel shows;
            // waitUntil fails the test after 20 seconds.
            TestSupport.waitUntil(() -> launcher.contentPanel.getVisibility() == View.VISIBLE);

            List<SelectorPanel> pickers = TestSupport.pickers(launcher);
            int[] counts = new int[4];
            int[] selected = new int[4];
            for (int i = 0; i < 4; i++) {
                SelectorPanel panel = pickers.get(i);
                List<LockableImageView> items = TestSupport.items(panel);
                counts[i] = items.size();
                selected[i] = TestSupport.selected(panel);
                System.out.println(((TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0)).getText()
                        + ": " + counts[i] + " items, selected " + selected[i] + ", locks " + TestSupport.locks(panel));
            }
            System.out.println("Content panel: " + launcher.contentItems.size() + " thumbnails, more at " + launcher.moreUrl);
            // Sprites: icon + 5 rows; backgrounds: 3 files; clocks: none + 2 folders; particles: round + 6.
            assertArrayEquals(new int[]{6, 3, 3, 7}, counts);
            // Sprites and particles sit on their first item, while background and clock sit on the
            // saved 2 and 1.
            assertArrayEquals(new int[]{0, 2, 1, 0}, selected);
            assertEquals(3, launcher.contentItems.size());

            GlStub.surface(360, 640);
            // background is a private field read by reflection, and its index must match the saved
            // wallpaper index 2.
            assertEquals(2, ((Background) TestSupport.field(launcher.gameBackend, "background")).index);

            LiveWallpaper service = TestSupport.startWallpaper();
            assertSame(service, TabooApplication.getInstance().getLiveWallpaper());
            // The preview and the wallpaper start with the saved picks.
            GlStub.surface(360, 640);
            assertEquals(2, ((Background) TestSupport.field(service.getWallpaperApplication(), "background")).index);
            System.out.println("LiveWallpaper registered with TabooApplication: " + (service == TabooApplication.getInstance().getLiveWallpaper()));
        } finally {
            // Stopped in finally, so a failed assertion still frees the port for later tests.
            server.stop();
        }
    }
}
