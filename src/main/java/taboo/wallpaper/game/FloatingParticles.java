/*
 * Singleton pool of 30 particles that drift inside a rectangle widened by an offset margin.
 * setSize stores the area and, when it changes, re-randomises every particle; updateParticles then
 * moves each by the time elapsed since its last update. Particles bounce off the left and right
 * edges and wrap or turn at the top and bottom. Inner Particle objects read the outer area and
 * offset fields directly, so those must be set before updates move anything.
 */
package taboo.wallpaper.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class FloatingParticles
{

    // =============================================================================================
	// Inner classes
	// =============================================================================================

	class Particle
	{
	    /**
	     * 0 marks a particle that has not been timed yet; the first update only records the clock.
	     */
	    private long lastTime;
		float x;
		float y;
        boolean movingLeft;

		float scale = 1;
		float speedX = 1;
		float speedY = 1;
		float size = 1;

        void update()
        {
            // Nothing moves until setSize has given a non-zero area.
            if (areaWidth == 0 || areaHeight == 0)
            {
                return;
            }
            long now = com.badlogic.gdx.utils.TimeUtils.millis();
            if (lastTime == 0)
            {
                lastTime = now;
                return;
            }
            long interval = now - lastTime;
            // A gap over one second, such as after a pause, restarts timing instead of making one
            // big jump.
            if (interval > 1000)
            {
                lastTime = now;
                return;
            }

            // Movement is normalised to 16 ms frames: scale 0.5, speed 1 and a 32 ms gap move 1
            // unit.
            float changeX = scale * speedX * interval / 16;
            float changeY = scale * speedY * interval / 16;
            x += changeX;
            y += changeY;
            // The bounds extend half the offset past each edge; resetting one unit inside keeps
            // the next update from hitting the same branch.
            if (x >= areaWidth + offsetX / 2)
            {
                // bound off right
                x = areaWidth + offsetX / 2 - 1;
                speedX = -Math.abs(speedX);
                movingLeft = speedX < 0;
            }
            else if (x <= -offsetX / 2)
            {
                // bound off left
                x = -offsetX / 2 + 1;
                speedX = Math.abs(speedX);
                movingLeft = speedX < 0;
            }
            else if (y <= -offsetY / 2)
            {
                // past the top: wrap around to the bottom
                y = areaHeight + offsetY / 2 - 1;
                speedY = -Math.abs(speedY);
            }
            else if (y >= areaHeight + offsetY / 2 && speedY > 0)
            {
                // past the bottom while moving down: clamp and reverse
                y = areaHeight + offsetY / 2 - 1;
                speedY = -speedY;
            }
            lastTime = now;
        }
    }

	// =============================================================================================
	// Constants
	// =============================================================================================
	private final static int PARTICLE_COUNT = 30;
	/**
	 * Reference width for sizing: an area 1440 wide gives scale 2.
	 */
	private final static float BASE_SCREEN_SIZE = 720f;

	// =============================================================================================
	// Variables
	// =============================================================================================
    private static volatile FloatingParticles instance = null;

	private List<Particle> particles = new ArrayList<>(PARTICLE_COUNT);

    private float offsetX;
    private float offsetY;
    private float areaWidth;
	private float areaHeight;

	private Random random = new Random();

	// =============================================================================================
	// Getters/Setters
	// =============================================================================================
    public static FloatingParticles getInstance()
    {
        // Double-checked locking; the volatile field makes the built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (FloatingParticles.class) {
                if (instance == null) {
                    instance = new FloatingParticles();
                }
            }
        }
        return instance;
    }

	// =============================================================================================
	// Constructors
	// =============================================================================================
	private FloatingParticles()
    {
		for (int i = 0; i < PARTICLE_COUNT; ++i)
        {
			particles.add(new Particle());
		}
	}

	// =============================================================================================
	// Methods
	// =============================================================================================
	void setOffset(float x, float y)
    {
        // Margin in the same units as the area; half of it lies beyond each edge.
        this.offsetX = x;
        this.offsetY = y;
    }

	void setSize(float w, float h)
    {
		// Particles are reset when the width or the height differs from the stored size.
		if(areaHeight != h || areaWidth != w)
        {
			areaWidth = w;
			areaHeight = h;
			resetParticles();
		}
	}

	private void resetParticles()
    {
		// Worked example for width 1080: scale 1.5, so size comes out as 1.125 or 1.275.
		float scale = areaWidth/ BASE_SCREEN_SIZE;

		for (int i = 0; i < PARTICLE_COUNT; ++i)
        {
			Particle particle = particles.get(i);
			// Base speed 0.80 to 0.99, then a random horizontal direction; vertical speed always
			// starts upward.
			particle.speedX = 0.8f + random.nextInt(20)/100f;
			particle.speedY = 0.8f + random.nextInt(20)/100f;
			particle.speedX = random.nextBoolean() ? -particle.speedX : particle.speedX;
			particle.speedY = -Math.abs(particle.speedY);
			// Per-particle speed factor 0.25 to 0.64.
			particle.scale = (25 + random.nextInt(40))/100f;
			particle.size = (7.5f + random.nextInt(2))*scale/10;
			// Positions start 20 units inside each edge; nextInt needs a positive bound, so width
			// and height must exceed 40.
			particle.x = random.nextInt((int)(areaWidth - 40)) + 20;
			particle.y = random.nextInt((int)(areaHeight - 40)) + 20;
            particle.movingLeft = particle.speedX < 0;
		}
	}

	Particle particleAt(int i)
    {
		// Valid indices are 0 to 29.
		return particles.get(i);
	}

	void updateParticles()
    {
		for (Particle particle : particles)
        {
			particle.update();
		}
	}
}
