/*
 * Keeps a list of live particles and a pool of retired ones for reuse. spawn asks the
 * ParticleInitializer to fill in a batch of particles. draw walks the live list, and each particle
 * advances, fades and draws itself. A particle whose lifetime is used up removes itself through
 * the iterator and goes back to the pool. Fading and lifetime count frames, while movement is
 * scaled by wall-clock time.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ParticleSystem {

    public interface ParticleInitializer {
        void initParticle(Particle particle);
    }

    private List<Particle> active = new LinkedList<Particle>();
    private Queue<Particle> pool = new LinkedList<Particle>();

    private ParticleInitializer initializer;

    private int spawnCount;
    private long lastSpawnTime;

    public ParticleSystem(ParticleInitializer initializer, int count) {
        this.initializer = initializer;
        this.spawnCount = count;
    }

    /**
     * Reuses a pooled particle when there is one, otherwise allocates a new one, and registers it
     * as live before the initializer fills it in.
     */
    private Particle obtainParticle() {
        Particle particle;

        if (pool.size() > 0)
            particle = pool.poll();
        else
            particle = new Particle();

        active.add(particle);

        return particle;
    }

    public void spawn() {
        long time = System.currentTimeMillis();

        // Calls within 10 ms of the last burst are ignored, so at most spawnCount particles are
        // added per 10 ms window.
        if (time - lastSpawnTime > 10) {
            for (int i = 0; i < spawnCount; i++) {
                if (initializer != null) {
                    Particle particle = obtainParticle();
                    initializer.initParticle(particle);

                }
            }
            lastSpawnTime = time;
        }
    }

    public void draw(SpriteBatch batch) {
        Iterator<Particle> iter = active.iterator();

        while (iter.hasNext())
            iter.next().update(batch, iter);
    }

    public class Particle {
        public Sprite sprite;
        public float x;
        public float y;

        public float velocityX;
        public float velocityY;
        public float speed;
        public float gravity;

        public float lifetime;
        public float delay;

        private long lastTime;

        private float elapsed;
        private int alpha;

        void update(SpriteBatch batch, Iterator iter) {
            if (sprite == null)
                return;

            long newTime = System.currentTimeMillis();

            // A new or recycled particle has lastTime 0. Its first update only starts the clock
            // and draws nothing, so the first movement step has a real time delta.
            if (lastTime == 0) {
                lastTime = newTime;
                return;
            }

            if (elapsed < delay) {
                elapsed += 1.0f;
                return;
            }

            // Fade in over the first 20% of the lifetime, fade out over the last 20%
            if (elapsed < lifetime * 0.2f) {
                // With lifetime 50 each fade takes 10 frames: elapsed 5 gives alpha 127, and
                // elapsed 45 gives 255*5/10 = 127.
                alpha = (int) (255 * elapsed / (lifetime * 0.2f));
            } else if (elapsed > lifetime * 0.8f) {
                alpha = (int) (255 * (lifetime - elapsed) / (lifetime * (1.0f - 0.8f)));
            } else
                alpha = 255;

            // Movement is normalised to a 16 ms frame: a 32 ms frame moves the particle twice as
            // far, so on-screen speed does not depend on the frame rate.
            float time = (newTime - lastTime);

            if (gravity > 0)
                velocityY += gravity;

            x += velocityX * speed * time / 16.0f;
            y += velocityY * speed * time / 16.0f;

            sprite.setOriginCenter();
            sprite.setCenter(x, y);
            sprite.setAlpha(alpha / 255.0f);
            sprite.draw(batch);

            lastTime = newTime;
            elapsed += 1.0f;

            // The exact float match works because elapsed grows in steps of 1 and Particles sets
            // whole-number lifetimes. Clearing lastTime and sprite lets a reused particle start
            // clean.
            if (elapsed == lifetime) {
                elapsed = 0;
                lastTime = 0;
                sprite = null;
                iter.remove();
                pool.add(this);
            }
        }
    }
}
