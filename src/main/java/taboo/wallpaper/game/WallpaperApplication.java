/*
 * Renders the wallpaper scene on a white-cleared screen: a background, 30 floating sprites split
 * around an analog clock, and point-burst particles on top. The set*Index methods must be called
 * before create, which builds every part from them. Later changes go through apply*Index, which
 * only flags the part so that render reloads it on the GL thread at the start of the next frame.
 * One ScreenSize object is shared by all parts and written in resize.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class WallpaperApplication extends ApplicationAdapter {

    private ScreenSize size;
    private SpriteBatch batch;
    private Background background;
    private Clock clock;
    private SpriteAnimator sprites;
    Particles particles;
    private Viewport viewport;
    private Camera camera;
    /**
     * Read only in create; after that, scene changes go through the apply methods.
     */
    private volatile int spriteIndex;
    private volatile int backgroundIndex;
    private volatile int clockIndex;
    private volatile int particleIndex;
    private volatile int screenWidth;
    private volatile int screenHeight;

    public WallpaperApplication() {

    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        viewport = new ScreenViewport(camera);
        size = new ScreenSize();

        batch = new SpriteBatch();
        sprites = new SpriteAnimator(size, spriteIndex);
        background = new Background(size, backgroundIndex);
        clock = new Clock(size, clockIndex);

        particles = new Particles(size, particleIndex);
        Gdx.input.setInputProcessor(new LauncherInputAdapter(this));
    }

    void applySpriteIndex(int index) {
        sprites.setIndex(index);
    }

    void applyBackgroundIndex(int index) {
        background.setIndex(index);
    }

    void applyClockIndex(int index) {
        clock.setIndex(index);
    }


    void applyParticleIndex(int index) {
        particles.setIndex(index);
    }


    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Every part holds this same ScreenSize, so writing it here recentres and rescales them
        // all on the next draw.
        size.width = width;
        size.height = height;
        // Centring the camera puts world (0,0) at the bottom-left corner, one unit per pixel,
        // which matches the pixel positions the parts use.
        viewport.update(width, height, true);

        FloatingParticles.getInstance().setSize(width, height);
    }

    @Override
    public void render() {
        // Reloading here, rather than in the apply methods, keeps texture creation on the render
        // thread that owns the GL context.
        if (background.isChanged()) {
            background.load();
        }

        if (clock.isChanged())
            clock.load();

        if (sprites.isChanged())
            sprites.reload();

        // Positions are advanced once before drawing, so both sprite halves use the same frame's
        // positions.
        FloatingParticles.getInstance().updateParticles();

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Half of the sprites are drawn behind the clock, the other half in front of it
        background.draw(batch);
        sprites.drawFirstHalf(batch);
        clock.draw(batch);
        sprites.drawSecondHalf(batch);

        // Drawn last, so particle bursts appear above everything else.
        particles.draw(batch);

        batch.end();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void dispose() {
        batch.dispose();
        background.dispose();
        clock.dispose();
        sprites.dispose();
        particles.dispose();
    }

    public void setSpriteIndex(int index) {
        spriteIndex = index;
    }

    public void setBackgroundIndex(int index) {
        backgroundIndex = index;
    }

    public void setClockIndex(int index) {
        clockIndex = index;
    }

    public void setParticleIndex(int index) {
        particleIndex = index;
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }
}
