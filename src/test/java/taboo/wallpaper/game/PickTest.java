/*
 * Checks the pickers end to end. A pick is saved to Preferences and selected in its picker. It is
 * also marked on the sprites of both the launcher preview and the running wallpaper until each
 * draws a frame. While ads are locked, the pickers show their locks, and a tap on a locked item
 * changes nothing but opens the unlock dialog.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.service.LiveWallpaper;
import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickTest {

    @Test
    public void aPickIsSavedAndReachesThePreviewAndTheRunningWallpaper() throws Exception {
        // The wallpaper starts first and gets its surface before the launcher starts, because
        // surface drives whichever backend is current.
        LiveWallpaper wallpaper = TestSupport.startWallpaper();
        AndroidGraphics wallpaperSurface = GlStub.surface(360, 640);
        AndroidLauncher launcher = TestSupport.startLauncher();
        AndroidGraphics previewSurface = GlStub.surface(360, 640);

        SelectorPanel sprites = TestSupport.pickers(launcher).get(0);
        // Item 3 of picker 0, the sprite picker.
        TestSupport.items(sprites).get(3).performClick();

        assertEquals(3, Preferences.getInstance().getElementIndex());
        assertEquals(3, TestSupport.selected(sprites));
        SpriteAnimator preview = (SpriteAnimator) TestSupport.field(launcher.gameBackend, "sprites");
        SpriteAnimator running = (SpriteAnimator) TestSupport.field(wallpaper.getWallpaperApplication(), "sprites");
        assertTrue(preview.isChanged());
        // The pick also reached the running wallpaper's game, not only the preview.
        assertTrue(running.isChanged());
        // One frame on each surface loads the new sprites and clears both marks.
        GlStub.frame(previewSurface);
        GlStub.frame(wallpaperSurface);
        assertFalse(preview.isChanged());
        assertFalse(running.isChanged());
    }

    @Test
    public void whileAdsAreLockedEachPickerLocksItsItemsAndALockedTapChangesNothing() throws Exception {
        // Ads are not unlocked here, so the default locks apply.
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        GlStub.surface(360, 640);
        List<SelectorPanel> pickers = TestSupport.pickers(launcher);
        // One character per item, - for free and L for locked: picker 0 has six free items, picker
        // 3 two free and five locked.
        assertEquals("------", TestSupport.locks(pickers.get(0)));
        assertEquals("-LL", TestSupport.locks(pickers.get(1)));
        assertEquals("--L", TestSupport.locks(pickers.get(2)));
        assertEquals("--LLLLL", TestSupport.locks(pickers.get(3)));

        // Item 2 of the background picker is locked. Tapping it keeps the selection and the saved
        // index at 0 and leaves the background unmarked.
        TestSupport.items(pickers.get(1)).get(2).performClick();
        assertEquals(0, TestSupport.selected(pickers.get(1)));
        assertEquals(0, Preferences.getInstance().getWallpaperIndex());
        assertFalse(((Background) TestSupport.field(launcher.gameBackend, "background")).isChanged());
        // The tap opens the dialog titled "Unlock Content".
        assertEquals("Unlock Content", TestSupport.dialogTitle(launcher));
    }
}
