package taboo.wallpaper.game;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Preferences.getInstance().setWallpaperIndex(2);
        Preferences.getInstance().setClockIndex(1);
        ContentServer server = new ContentServer(new File("src/main/assets/backgrounds"), 8765);
        server.start();
        try {
            AndroidLauncher launcher = TestSupport.startLauncher();
            TestSupport.waitUntil(() -> launcher.contentPanel.getVisibility() == View.VISIBLE);

            List<SelectorPanel> pickers = TestSupport.pickers(launcher);
            int[] counts = new int[4];
            int[] selected = new int[4];
            for (int i = 0; i < 4; i++) {
                SelectorPanel panel = pickers.get(i);
                List<LockableImageView> items = TestSupport.items(panel);
                counts[i] = items.size();
                selected[i] = TestSupport.selected(panel);
                StringBuilder locks = new StringBuilder();
                for (LockableImageView item : items)
                    locks.append(item.isLocked() ? 'L' : '-');
                System.out.println(((android.widget.TextView) ((android.view.ViewGroup) panel.getChildAt(0)).getChildAt(0)).getText()
                        + ": " + counts[i] + " items, selected " + selected[i] + ", locks " + locks);
            }
            System.out.println("Content panel: " + launcher.contentItems.size() + " thumbnails, more at " + launcher.contentName);
            // Sprites: icon + 5 rows; backgrounds: 3 files; clocks: none + 2 folders; particles: round + 6.
            assertArrayEquals(new int[]{6, 3, 3, 7}, counts);
            assertArrayEquals(new int[]{0, 2, 1, 0}, selected);
            assertEquals(3, launcher.contentItems.size());

            LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
            WallpaperService.Engine engine = service.onCreateEngine();
            SurfaceHolder holder = engine.getSurfaceHolder();
            engine.onCreate(holder);
            engine.onSurfaceCreated(holder);
            assertSame(service, TabooApplication.getInstance().getLiveWallpaper());
            System.out.println("LiveWallpaper registered with TabooApplication: " + (service == TabooApplication.getInstance().getLiveWallpaper()));
        } finally {
            server.stop();
        }
    }
}
