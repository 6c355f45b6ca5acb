/*
 * Supplies the point-burst particle effect. It cuts particles.png into a 5 by 5 grid of frames.
 * setOrigin records a screen point and triggers a ParticleSystem burst of 10 particles.
 * initParticle then places each one near that point with a random direction, speed and lifetime.
 * Index 0 turns the effect off, index 1 picks any frame, and higher indexes use a single row.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Particles implements ParticleSystem.ParticleInitializer {

    private volatile int index = 0;
    private volatile boolean dirty;

    private Texture texture;
    private List<List<Sprite>> frames = new ArrayList<List<Sprite>>();

    private ParticleSystem particles;

    private Random random = new Random();

    private float originX;
    private float originY;

    ScreenSize size;

    public Particles(ScreenSize size, int index) {
        this.size = size;
        this.index = index;

        particles = new ParticleSystem(this, 10);
        texture = new Texture("particles.png");

        // Each cell is a seventh of the width and a fifth of the height, and the loops take only
        // the first five columns of each row.
        final int frameWidth = texture.getWidth() / 7;
        final int frameHeight = texture.getHeight() / 5;

        int sy = 0;
        for (int i = 0; i < 5; i++) {
            List<Sprite> sprites = new ArrayList<Sprite>();
            int sx = 0;
            for (int j = 0; j < 5; j++) {
                TextureRegion region = new TextureRegion(texture, sx, sy, frameWidth, frameHeight);
                sprites.add(new Sprite(region));
                sx += frameWidth;
            }
            sy += frameHeight;
            frames.add(sprites);
        }
    }

    public void setIndex(int index) {
        this.index = index;
        dirty = true;
    }

    void setOrigin(float x, float y) {
        if (index > 0) {
            this.originX = x;
            // Converts y measured from the top edge into drawing coordinates measured from the
            // bottom: y 100 on a 1920-high screen becomes 1820.
            this.originY = size.height - y;

            particles.spawn();
        }
    }

    public void draw(SpriteBatch batch) {
        // While disabled, live particles stay in the system but are not drawn.
        if (index == 0)
            return;

        particles.draw(batch);
    }

    public void dispose() {
        texture.dispose();
    }

    @Override
    public void initParticle(ParticleSystem.Particle particle) {

        if (index == 0 || particle == null)
            return;

        if (index == 1)
            particle.sprite = frames.get(random.nextInt(5)).get(random.nextInt(5));
        else
            particle.sprite = frames.get(index - 2).get(random.nextInt(5));

        // 20 - nextInt(40) gives an offset from -19 to 20 pixels.
        particle.x = originX + (20 - random.nextInt(40));
        particle.y = originY + (20 - random.nextInt(40));

        particle.velocityX = random.nextFloat();
        particle.velocityY = random.nextFloat();
        particle.velocityX *= random.nextBoolean() ? -1.0f : 1.0f;
        particle.velocityY *= random.nextBoolean() ? -1.0f : 1.0f;

        // Speed falls between 1.5 and 1.99, lifetime between 35 and 64 frames, and each velocity
        // component between -1 and 1.
        particle.speed = (random.nextInt(50) + 150) / 100.0f;
        particle.lifetime = random.nextInt(30) + 35;
    }
}
