package taboo.wallpaper.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    @Test
    public void aStylePickedInTheLauncherIsLoadedByTheNextFrame() throws Exception {
        AndroidLauncher launcher = TestSupport.startLauncher();
        AndroidGraphics graphics = GlStub.surface(360, 640);
        // Background, 30 sprites, no clock, no particles.
        assertEquals(31, GlStub.frame(graphics));

        List<SelectorPanel> pickers = TestSupport.pickers(launcher);
        TestSupport.items(pickers.get(2)).get(1).performClick();
        Clock clock = (Clock) TestSupport.field(launcher.gameBackend, "clock");
        assertTrue(clock.isChanged());
        // The clock's six layers join the frame.
        assertEquals(37, GlStub.frame(graphics));
        assertFalse(clock.isChanged());
    }
}
