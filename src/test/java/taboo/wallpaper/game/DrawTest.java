/*
 * Drives the libGDX rendering through GlStub frames and checks it by quads drawn and by object
 * state. Picks and touches in the launcher must change the next frames. Floating particles must
 * keep to their area, and a particle system must reuse finished particles. The clock hands must
 * follow the time, and the background fit scale must cover the screen.
 */
package taboo.wallpaper.game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.selector.SelectorPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    @Test
    public void stylesPickedInTheLauncherAreLoadedByTheNextFrame() throws Exception {
        // Unlocking ads first lets the items picked below take effect even if they are locked.
        Preferences.getInstance().unlockAds();
        AndroidLauncher launcher = TestSupport.startLauncher();
        AndroidGraphics graphics = GlStub.surface(360, 640);
        // Background, 30 sprites, no clock, no particles.
        assertEquals(31, GlStub.frame(graphics));

        List<SelectorPanel> pickers = TestSupport.pickers(launcher);
        // Picker 1 holds the backgrounds and picker 2 the clocks; item 2 and item 1 are picked.
        TestSupport.items(pickers.get(1)).get(2).performClick();
        TestSupport.items(pickers.get(2)).get(1).performClick();
        Background background = (Background) TestSupport.field(launcher.gameBackend, "background");
        Clock clock = (Clock) TestSupport.field(launcher.gameBackend, "clock");
        // A pick only marks the object as changed. The new style is loaded at the next frame,
        // which clears the mark.
        assertTrue(background.isChanged() && clock.isChanged());
        // The clock's six layers join the frame.
        assertEquals(37, GlStub.frame(graphics));
        // That frame consumed both marks and loaded background 2.
        assertFalse(background.isChanged() || clock.isChanged());
        assertEquals(2, background.index);
    }

    @Test
    public void aTouchOnThePreviewSpawnsABurstOfParticles() throws Exception {
        PrefFlags.set("guide");
        AndroidLauncher launcher = TestSupport.startLauncher();
        AndroidGraphics graphics = GlStub.surface(360, 640);
        // Picking particle item 1 adds nothing to the frame by itself; the burst appears only on a
        // touch.
        TestSupport.items(TestSupport.pickers(launcher).get(3)).get(1).performClick();
        assertEquals(31, GlStub.frame(graphics));

        long now = SystemClock.uptimeMillis();
        // RootView hands touches that no control takes on to the game view; a down and an up make
        // one tap.
        launcher.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 300, 0));
        launcher.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 180, 300, 0));
        // The touch spawns ten particles, which start moving from the next frame on.
        GlStub.frame(graphics);
        // The sleep gives the particles a time step greater than zero before the counted frame.
        Thread.sleep(20);
        // 31 quads plus the ten particles of the burst.
        assertEquals(41, GlStub.frame(graphics));
    }

    @Test
    public void floatingParticlesBounceOffTheSidesAndWrapFromBottomToTop() throws Exception {
        FloatingParticles area = FloatingParticles.getInstance();
        // A 401 x 801 area with offset 40, 20; three particles are placed at its edges.
        area.setSize(401, 801);
        area.setOffset(40, 20);
        FloatingParticles.Particle right = area.particleAt(0);
        FloatingParticles.Particle bottom = area.particleAt(1);
        FloatingParticles.Particle top = area.particleAt(2);
        // Each particle is updated once before the positions are set, so the asserted results come
        // only from the update 20 ms later.
        for (int i = 0; i < 3; i++)
            area.particleAt(i).update();
        right.x = 426;
        right.y = 400;
        right.speedX = 1;
        bottom.x = 200;
        bottom.y = -15;
        bottom.speedY = -1;
        top.x = 200;
        top.y = 816;
        top.speedY = 1;
        Thread.sleep(20);
        for (int i = 0; i < 3; i++)
            area.particleAt(i).update();

        // A particle past the right side at x 426, moving right, is put back at 420 and turned
        // left.
        assertEquals(420, right.x, 0);
        assertTrue(right.speedX < 0 && right.movingLeft);
        // Both the particle at y -15 with speed -1 and the one at y 816 with speed 1 end at y 810
        // with a negative speed.
        assertEquals(810, bottom.y, 0);
        assertTrue(bottom.speedY < 0);
        assertEquals(810, top.y, 0);
        assertTrue(top.speedY < 0);
    }

    @Test
    public void finishedParticlesAreReusedByTheNextBurst() throws Exception {
        TestSupport.startWallpaper();
        GlStub.surface(360, 640);
        Sprite sprite = new Sprite(new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
        List<ParticleSystem.Particle> spawned = new ArrayList<>();
        // The initializer runs on each spawned particle and records it. The 3 makes each spawn
        // bring three particles, as the six records show.
        ParticleSystem system = new ParticleSystem(particle -> {
            particle.sprite = sprite;
            particle.lifetime = 2;
            spawned.add(particle);
        }, 3);
        SpriteBatch batch = new SpriteBatch();
        batch.begin();
        system.spawn();
        // Three frames about 15 ms apart let the first three particles expire before the second
        // spawn.
        for (int frame = 0; frame < 3; frame++) {
            Thread.sleep(15);
            system.draw(batch);
        }
        system.spawn();
        batch.end();

        assertEquals(6, spawned.size());
        // The second burst's three particles are the same objects as the first burst's.
        assertEquals(new HashSet<>(spawned.subList(0, 3)), new HashSet<>(spawned.subList(3, 6)));
    }

    @Test
    public void theClockHandsTurnClockwiseToTheCurrentTime() throws Exception {
        TestSupport.startWallpaper();
        GlStub.surface(360, 640);
        ScreenSize size = new ScreenSize();
        size.width = 360;
        size.height = 640;
        // A clock of style 1 on a 360 x 640 screen; one draw sets the hands' rotations from the
        // current time.
        Clock clock = new Clock(size, 1);
        SpriteBatch batch = new SpriteBatch();
        batch.begin();
        clock.draw(batch);
        batch.end();
        Calendar now = Calendar.getInstance();

        float hours = ((Sprite) TestSupport.field(clock, "hoursSprite")).getRotation();
        float minutes = ((Sprite) TestSupport.field(clock, "minutesSprite")).getRotation();
        // libGDX rotation is counterclockwise, so clockwise hands have negative angles. At 3
        // o'clock the hour hand is at -90 or 270, and 270 + 90 is 0 modulo 360. The hour hand
        // turns 30 degrees per hour and the minute hand 6 degrees per minute.
        assertEquals(0, Math.floorMod((int) hours + now.get(Calendar.HOUR) * 30, 360));
        assertEquals(0, Math.floorMod((int) minutes + now.get(Calendar.MINUTE) * 6, 360));
    }

    @Test
    public void theBackgroundScaleCoversTheScreen() {
        // A square image on a tall screen is scaled to the height, a tall narrow one to the width.
        assertEquals(1.92f, ScaleUtil.computeFitScale(1080, 1920, 1000, 1000), 1e-4);
        assertEquals(2.16f, ScaleUtil.computeFitScale(1080, 1920, 500, 2000), 1e-4);
    }
}
