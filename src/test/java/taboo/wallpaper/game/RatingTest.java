/*
 * Drives the rating page with real touch events: stars() brings page 4 of the tool pager forward
 * and returns the star view, touch() turns a star index into an x position, and tap() sends a
 * down, a move and an up there. The checks then read the level that Preferences keeps and the
 * dialog on the launcher's overlay.
 */
package taboo.wallpaper.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.cache.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /** The stars of the rating page, shown and laid out. */
    private static View stars(AndroidLauncher launcher) {
        // Switching without smooth scroll makes page 4 current at once, and the idle that follows
        // runs the pending layout so the stars have a width and a height.
        launcher.toolPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.pickers(launcher).get(4).getChildAt(1);
    }

    private static void touch(View stars, int star, int dragBy) {
        int starWidth = TabooApplication.getInstance().getResources().getDrawable(R.drawable.unfilled).getIntrinsicWidth();
        // The view is taken as five stars of the unfilled drawable's width with six equal gaps;
        // with a 600-pixel view and 80-pixel stars the gap is (600 - 400) / 6 = 33, and star 4 is
        // hit at 33 + 4 * 113 + 40 = 525.
        int gap = (stars.getWidth() - 5 * starWidth) / 6;
        tap(stars, gap + star * (gap + starWidth) + starWidth / 2f, dragBy);
    }

    private static void tap(View stars, float x, int dragBy) {
        float y = stars.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp, and the move and the up land dragBy pixels from
        // the down, so a nonzero dragBy turns the tap into a drag.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x + dragBy, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + dragBy, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveStarsAreSavedAndYesOpensTheStorePage() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        touch(stars(launcher), 4, 0);
        assertEquals(4, Preferences.getInstance().getRateUs());
        assertEquals("Like The wallpaper?", TestSupport.dialogTitle(launcher));
        TestSupport.tapDialog(launcher, R.id.dialog_second_button);
        Intent intent = shadowOf(TabooApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=taboo.wallpaper.game"), intent.getData());
    }

    @Test
    public void theSavedLevelComesBackATapOnItLowersItAndADragIsNoTap() throws Exception {
        PrefFlags.set("guide");
        Preferences.getInstance().setRateUs(2);
        AndroidLauncher launcher = TestSupport.startLauncher();
        View stars = stars(launcher);
        touch(stars, 2, 0);
        assertEquals(1, Preferences.getInstance().getRateUs());
        assertNull(TestSupport.dialog(launcher));
        // Dragging left by a fifth of the width ends over another star, so the view takes it as no
        // tap and the level stays 1.
        touch(stars, 4, -stars.getWidth() / 5);
        assertEquals(1, Preferences.getInstance().getRateUs());
        // The right margin, past the last hit boundary, still counts as the fifth star.
        tap(stars, stars.getWidth() - 2, 0);
        assertEquals(4, Preferences.getInstance().getRateUs());
    }
}
