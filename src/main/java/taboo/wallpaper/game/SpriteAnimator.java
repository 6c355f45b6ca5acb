/*
 * Draws 30 decorative sprites cut from sprite.png, each following the position, direction and size
 * of the matching FloatingParticles entry. A sheet at least as wide as it is tall is read as 5
 * rows of 7 animation frames, and each slot plays a looping Animation. A taller sheet gives one
 * still tile per row. The renderer calls drawFirstHalf and drawSecondHalf on either side of the
 * clock, and calls reload once isChanged reports a setIndex.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpriteAnimator {

    /**
     * True when the sheet is cut into animated 7-column rows; decides whether animations or tiles
     * is filled and drawn.
     */
    private boolean landscape;
    private int cellWidth;
    private int cellHeight;

    private volatile int index = 0;

    private volatile boolean dirty;
    private Texture sheet;

    private List<Sprite> tiles = new ArrayList<Sprite>(30);
    private List<Animation<Sprite>> animations = new ArrayList<Animation<Sprite>>(30);

    private Random random = new Random();
    /**
     * Per-slot animation time in seconds, advanced by the frame delta so the slots play out of
     * step.
     */
    private float[] phases = new float[30];

    ScreenSize size;

    public SpriteAnimator(ScreenSize size, int index) {
        this.size = size;
        this.index = index;
        sheet = new Texture("sprite.png");

        reload();
    }

    public void setIndex(int index) {
        this.index = index;
        dirty = true;
    }

    public boolean isChanged() {
        return dirty;
    }

    public void reload() {
        dirty = false;

        tiles.clear();
        animations.clear();

        cellWidth = sheet.getWidth();
        cellHeight = sheet.getHeight();

        // A sheet wider than tall holds 7 animation frames per row
        if (cellWidth < cellHeight) {
            landscape = false;
            // One column spanning the full width: a 200 by 1000 sheet gives five 200 by 200 tiles.
            cellHeight /= 5;
        } else {
            landscape = true;
            cellWidth /= 7;
            cellHeight /= 5;
        }

        FloatingParticles.getInstance().setOffset(cellWidth, cellHeight);

        for (int i = 0; i < 30; i++) {
            if (landscape) {
                // Index 0 gives each slot its own random row, so the 30 slots mix all five rows;
                // index 3 puts every slot on row 2.
                final int row = index == 0 ? random.nextInt(5) : index - 1;

                // 0.25 s per frame, so one 7-frame cycle lasts 1.75 s.
                Animation<Sprite> frameAnimation = new Animation<Sprite>(0.25f, buildFrames(row));
                animations.add(frameAnimation);
            } else {
                final int sy = (index == 0 ? random.nextInt(5) : index - 1) * cellHeight;
                // The height is cut short when the cell would run past the sheet's bottom edge, so
                // the region stays inside the texture.
                TextureRegion region = new TextureRegion(sheet, 0, sy, cellWidth, (cellHeight + sy > sheet.getHeight()) ? sheet.getHeight() - sy : cellHeight);
                Sprite sprite = new Sprite(region);
                tiles.add(sprite);
            }
        }

        if (landscape) {
            for (int i = 0; i < 30; i++)
                phases[i] = random.nextInt(7);
        }
    }

    private Sprite[] buildFrames(int row) {
        Sprite[] frames = new Sprite[7];

        for (int i = 0; i < 7; i++) {
            TextureRegion region = new TextureRegion(sheet, i * cellWidth, row * cellHeight, cellWidth, cellHeight);
            frames[i] = new Sprite(region);
        }

        return frames;
    }

    public void drawFirstHalf(SpriteBatch batch) {
        Sprite sprite;
        FloatingParticles.Particle particle;
        float dt = Gdx.graphics.getDeltaTime();

        if (landscape) {
            // Covers slots 0 to 14, and drawSecondHalf covers 15 to 29, so with 30 slots each one
            // is drawn once per frame.
            for (int i = 0; i < animations.size() / 2; i++) {
                phases[i] += dt;
                particle = FloatingParticles.getInstance().particleAt(i);
                // Looping key frame: a phase of 2.0 s is 8 frames in, which wraps to frame index
                // 1.
                sprite = animations.get(i).getKeyFrame(phases[i], true);

                sprite.setOriginCenter();
                sprite.setCenter(particle.x, particle.y);
                sprite.setFlip(particle.movingLeft, false);
                sprite.setScale(computeScale(particle.size));
                sprite.draw(batch);
            }
        } else {
            for (int i = 0; i < tiles.size() / 2; i++) {
                particle = FloatingParticles.getInstance().particleAt(i);
                sprite = tiles.get(i);

                sprite.setOriginCenter();
                sprite.setCenter(particle.x, particle.y);
                sprite.setFlip(particle.movingLeft, false);
                // Still tiles use the particle size directly, while animated frames go through
                // computeScale.
                sprite.setScale(particle.size);
                sprite.draw(batch);
            }

        }
    }

    public void drawSecondHalf(SpriteBatch batch) {
        Sprite sprite;
        FloatingParticles.Particle particle;
        float dt = Gdx.graphics.getDeltaTime();

        if (landscape) {
            for (int i = animations.size() / 2; i < animations.size(); i++) {
                phases[i] += dt;
                particle = FloatingParticles.getInstance().particleAt(i);
                sprite = animations.get(i).getKeyFrame(phases[i], true);

                sprite.setOriginCenter();
                sprite.setCenter(particle.x, particle.y);
                sprite.setFlip(particle.movingLeft, false);
                sprite.setScale(computeScale(particle.size));
                sprite.draw(batch);
            }
        } else {
            for (int i = tiles.size() / 2; i < tiles.size(); i++) {
                particle = FloatingParticles.getInstance().particleAt(i);
                sprite = tiles.get(i);

                sprite.setOriginCenter();
                sprite.setCenter(particle.x, particle.y);
                sprite.setFlip(particle.movingLeft, false);
                sprite.setScale(particle.size);
                sprite.draw(batch);
            }

        }
    }

    /**
     * Releases the one sheet texture that every Sprite here is a region of.
     */
    public void dispose() {
        sheet.dispose();
    }

    /**
     * Stretches the size range 4.5 times around 0.75: size 0.75 gives 1.0, 0.95 gives 1.9 and 0.55
     * gives 0.1.
     */
    private float computeScale(float size) {
        return 1.0f + (size - 0.75f) * 4.5f;
    }
}
