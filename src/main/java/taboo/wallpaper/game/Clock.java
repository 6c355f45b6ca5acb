/*
 * Draws an analog clock built from six layered images (face, frame, decoration and three hands)
 * loaded from clocks/clock<index>/. It centres them on screen and rotates the hands to the current
 * local time on every frame. Index 0 means no clock: load nulls the textures and draw returns
 * early. setIndex only stores the index and sets dirty. The renderer calls load after isChanged
 * reports the change, so textures are created on the GL thread.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Calendar;
import java.util.Date;

public class Clock {

    /**
     * Set by setIndex, which may run on another thread, and cleared at the start of load; volatile
     * so the render thread sees the change.
     */
    private volatile boolean dirty;
    /**
     * Index whose textures are currently held. draw checks this rather than index, which may
     * already name a choice that is not loaded yet.
     */
    private volatile int loadedIndex;
    private volatile int index;

    private Texture backgroundTexture;
    private Texture decorationTexture;
    private Texture frameTexture;
    private Texture hoursTexture;
    private Texture minutesTexture;
    private Texture secondsTexture;

    private Sprite backgroundSprite;
    private Sprite decorationSprite;
    private Sprite frameSprite;
    private Sprite hoursSprite;
    private Sprite minutesSprite;
    private Sprite secondsSprite;

    private Calendar calendar;
    private Date date;

    private ScreenSize size;

    public Clock(ScreenSize size, int index) {
        calendar = Calendar.getInstance();
        date = new Date();
        this.size = size;

        loadedIndex = index;
        this.index = index;
        load();
    }

    public void load() {
        dirty = false;
        if (index == 0) {
            backgroundTexture = null;
            decorationTexture = null;
            frameTexture = null;
            hoursTexture = null;
            minutesTexture = null;
            secondsTexture = null;

            loadedIndex = index;
        } else {
            backgroundTexture = new Texture("clocks/clock" + index + "/background.png");
            backgroundSprite = new Sprite(backgroundTexture);

            decorationTexture = new Texture("clocks/clock" + index + "/decoration.png");
            decorationSprite = new Sprite(decorationTexture);

            frameTexture = new Texture("clocks/clock" + index + "/frame.png");
            frameSprite = new Sprite(frameTexture);

            hoursTexture = new Texture("clocks/clock" + index + "/hours.png");
            hoursSprite = new Sprite(hoursTexture);

            minutesTexture = new Texture("clocks/clock" + index + "/minutes.png");
            minutesSprite = new Sprite(minutesTexture);

            secondsTexture = new Texture("clocks/clock" + index + "/seconds.png");
            secondsSprite = new Sprite(secondsTexture);

            loadedIndex = index;
        }
    }

    public void setIndex(int index) {
        this.index = index;
        dirty = true;
    }

    public boolean isChanged() {
        return dirty;
    }

    public void draw(SpriteBatch batch) {
        // Skips drawing when no clock is selected or any layer texture is missing.
        if (loadedIndex == 0 || backgroundTexture == null || decorationTexture == null || frameTexture == null || hoursTexture == null || minutesTexture == null || secondsTexture == null)
            return;

        final int cx = size.width / 2;
        final int cy = size.height / 2;
        // Scales the face to span two thirds of the screen width. With a width of 1080 and a
        // 540-pixel face, 2*1080/(3*540) = 1.33, so the face is drawn 720 pixels wide.
        final float scale = 2.0f * size.width / (3 * backgroundSprite.getWidth());

        backgroundSprite.setCenter(cx, cy);
        backgroundSprite.setScale(scale);
        backgroundSprite.draw(batch);

        frameSprite.setCenter(cx, cy);
        frameSprite.setScale(scale);
        frameSprite.draw(batch);

        decorationSprite.setCenter(cx, cy);
        decorationSprite.setScale(scale);
        decorationSprite.draw(batch);

        date.setTime(System.currentTimeMillis());
        calendar.setTime(date);

        // HOUR_OF_DAY runs from 0 to 23 and only the whole hour is used, so the hour hand moves in
        // 30-degree steps once an hour.
        final int hours = calendar.get(Calendar.HOUR_OF_DAY);
        final int minutes = calendar.get(Calendar.MINUTE);
        final int seconds = calendar.get(Calendar.SECOND);

        hoursSprite.setCenter(cx, cy);
        hoursSprite.setScale(scale);
        // Rotation is about the sprite's centre, which setCenter placed on the screen centre, so
        // each hand pivots there.
        hoursSprite.setOriginCenter();
        // libGDX rotates counter-clockwise, so subtracting from 360 turns the hand clockwise. At
        // 15:00 the value is 360 - 450 = -90, a quarter turn clockwise, which points at three.
        hoursSprite.setRotation(360 - hours * 360 / 12);
        hoursSprite.draw(batch);

        minutesSprite.setCenter(cx, cy);
        minutesSprite.setScale(scale);
        minutesSprite.setOriginCenter();
        // Each minute is 6 degrees: 20 minutes gives 360 - 120 = 240, which is 120 degrees
        // clockwise from twelve.
        minutesSprite.setRotation(360 - minutes * 360 / 60);
        minutesSprite.draw(batch);

        secondsSprite.setCenter(cx, cy);
        secondsSprite.setScale(scale);
        secondsSprite.setOriginCenter();
        secondsSprite.setRotation(360 - seconds * 360 / 60);
        secondsSprite.draw(batch);
    }

    /**
     * Releases whichever textures are held; after index 0 was loaded they are all null and nothing
     * is freed.
     */
    public void dispose() {
        if (backgroundTexture != null) {
            backgroundTexture.dispose();
        }

        if (decorationTexture != null) {
            decorationTexture.dispose();
        }

        if (frameTexture != null) {
            frameTexture.dispose();
        }

        if (hoursTexture != null) {
            hoursTexture.dispose();
        }

        if (minutesTexture != null) {
            minutesTexture.dispose();
        }

        if (secondsTexture != null) {
            secondsTexture.dispose();
        }
    }
}
