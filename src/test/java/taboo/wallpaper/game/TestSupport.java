/*
 * Brings the launcher and the wallpaper service up in the order Android uses, then reaches into
 * their view trees and private fields to read what is shown. The launcher helpers build on
 * waitUntil, which runs the main looper in small steps while real threads keep working, and on
 * field, which reads private fields by reflection. pickers, items, selected and locks all walk one
 * path: the adapter's page list, then each panel's row of LockableImageView items.
 */
package taboo.wallpaper.game;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import taboo.wallpaper.game.service.LiveWallpaper;
import taboo.wallpaper.game.view.ItemPagerAdapter;
import taboo.wallpaper.game.view.LockableImageView;
import taboo.wallpaper.game.view.dialog.DialogView;
import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the launcher as Android does and reads what it shows.
 */
class TestSupport {

    /**
     * Runs the main looper and the clock until the condition holds; background work (assets, HTTP)
     * goes on meanwhile.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is in wall-clock time, 20 seconds, because the background threads run on
        // real time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock on by 10 ms, runs what fell due, checks the
            // condition and then sleeps 10 ms of real time for the background threads; a condition
            // that is already true still takes one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** AndroidLauncher created, started and resumed, once its asset load has reached the pickers. */
    static AndroidLauncher startLauncher() throws Exception {
        // setup() creates, starts, resumes and shows the activity in one call.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        View overlay = (View) field(launcher, "overlayLayer");
        // Waits until overlayLayer stops being clickable, which the method comment ties to the
        // asset load reaching the pickers.
        waitUntil(() -> !overlay.isClickable());
        return launcher;
    }

    /** The LiveWallpaper service as Android starts it: created, its engine made and its surface created. */
    static LiveWallpaper startWallpaper() {
        LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The engine gets onCreate before onSurfaceCreated, the order Android uses.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        return service;
    }

    /** The dialog on the launcher's overlay, or null. */
    static DialogView dialog(AndroidLauncher launcher) throws ReflectiveOperationException {
        ViewGroup overlay = (ViewGroup) field(launcher, "overlayLayer");
        // Only child 0 counts, and it must be a DialogView or the cast throws.
        return overlay.getChildCount() == 0 ? null : (DialogView) overlay.getChildAt(0);
    }

    static String dialogTitle(AndroidLauncher launcher) throws ReflectiveOperationException {
        DialogView dialog = dialog(launcher);
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.dialog_header)).getText().toString();
    }

    /** Taps a button of the dialog: R.id.dialog_first_button or R.id.dialog_second_button. */
    static void tapDialog(AndroidLauncher launcher, int button) throws ReflectiveOperationException {
        // Throws NullPointerException when no dialog is open.
        dialog(launcher).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String locks(SelectorPanel panel) {
        StringBuilder locks = new StringBuilder();
        for (LockableImageView item : items(panel))
            locks.append(item.isLocked() ? 'L' : '-');
        return locks.toString();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static List<SelectorPanel> pickers(AndroidLauncher launcher) {
        return ((ItemPagerAdapter) launcher.toolPager.getAdapter()).getPages();
    }

    /** The item views of a picker: the row inside its ScrollStrip. */
    static List<LockableImageView> items(SelectorPanel panel) {
        // Child 1 of the panel is the ScrollStrip, and its child 0 is the row of items.
        ViewGroup row = (ViewGroup) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        List<LockableImageView> items = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            items.add((LockableImageView) row.getChildAt(i));
        return items;
    }

    static int selected(SelectorPanel panel) {
        List<LockableImageView> items = items(panel);
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isSelected())
                return i;
        // The first selected item wins, and -1 means none is selected.
        return -1;
    }
}
