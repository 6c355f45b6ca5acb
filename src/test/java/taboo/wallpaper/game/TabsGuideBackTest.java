/*
 * Covers the launcher's tab strip and pager, the first-run guide and the back key. Tabs and pages
 * stay paired in both directions, and the strip follows the adapter's page list. The guide runs
 * only while the "guide" flag is unset and sets it when done. Back and taps close an open dialog
 * before they close the activity.
 */
package taboo.wallpaper.game;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import common.prefs.PrefFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsGuideBackTest {

    private static void assertSelectedTab(AndroidLauncher launcher, int selected) {
        // Only the tab at index selected may be selected; every other tab must not be.
        for (int i = 0; i < launcher.tabStrip.getChildCount(); i++)
            assertEquals(i == selected, launcher.tabStrip.getChildAt(i).isSelected());
    }

    @Test
    public void aTabTurnsThePagerAndAPageChangeMovesTheHighlight() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        assertEquals(5, launcher.tabStrip.getChildCount());
        assertSelectedTab(launcher, 0);

        launcher.tabStrip.getChildAt(2).performClick();
        // Runs the looper's pending tasks before the pager position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.toolPager.getCurrentItem());
        assertSelectedTab(launcher, 2);

        launcher.toolPager.setCurrentItem(3);
        // There is no idle here: a page change set directly on the pager moves the highlight at
        // once.
        assertSelectedTab(launcher, 3);

        // getPages is the adapter's live list, so removing page 4 and notifying the adapter leaves
        // the strip with four tabs.
        TestSupport.pickers(launcher).remove(4);
        launcher.toolPager.getAdapter().notifyDataSetChanged();
        assertEquals(4, launcher.tabStrip.getChildCount());
    }

    @Test
    public void theGuideStepsThroughOnceOnly() throws Exception {
        // No guide flag is set here, so the guide overlay shows.
        AndroidLauncher launcher = TestSupport.startLauncher();
        assertEquals("1. First select a tab", TestSupport.field(launcher.guideOverlay, "text"));
        launcher.guideOverlay.performClick();
        assertEquals("2. Select element", TestSupport.field(launcher.guideOverlay, "text"));
        launcher.guideOverlay.performClick();
        assertEquals("3. Click preview", TestSupport.field(launcher.guideOverlay, "text"));
        launcher.guideOverlay.performClick();
        assertNull(launcher.guideOverlay);
        assertEquals("4. Click set wallpaper button", ((TextView) ShadowToast.getLatestToast().getView()).getText());

        assertTrue(PrefFlags.isSet("guide"));
        // A second launcher finds the flag set and builds no overlay.
        assertNull(TestSupport.startLauncher().guideOverlay);
    }

    @Test
    public void backAndATapOutsideCloseADialogBeforeTheActivity() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        launcher.showUnlockPrompt();
        // A click on the dialog view itself, not on a button, closes it.
        TestSupport.dialog(launcher).performClick();
        assertNull(TestSupport.dialog(launcher));

        launcher.showUnlockPrompt();
        launcher.onBackPressed();
        assertNull(TestSupport.dialog(launcher));
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }
}
