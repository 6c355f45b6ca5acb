/*
 * Draws one full-screen background image chosen by index, centred on the shared ScreenSize and
 * scaled by ScaleUtil.computeFitScale. setIndex only records the choice and raises a flag. The
 * owner's render loop polls isChanged and then calls load, so the new Texture is built on the
 * rendering thread, where libGDX creates GL resources.
 */
package taboo.wallpaper.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Background {

    volatile boolean dirty;
    volatile int index = 0;
    Texture texture;
    Sprite sprite;

    ScreenSize size;

    public Background(ScreenSize size, int index) {
        this.size = size;
        this.index = index;
        load();
    }

    public void setIndex(int index) {
        this.index = index;
        dirty = true;
    }

    public void load() {
        dirty = false;
        // The index is zero-based but the files are numbered from one, so index 0 loads
        // backgrounds/background1.jpg.
        texture = new Texture("backgrounds/background" + (index + 1) + ".jpg");
        sprite = new Sprite(texture);
    }

    public boolean isChanged() {
        return dirty;
    }

    public void draw(SpriteBatch batch) {
        if (texture != null) {
            sprite.setOriginCenter();
            sprite.setCenter(size.width / 2, size.height / 2);
            sprite.setScale(ScaleUtil.computeFitScale(size.width, size.height, sprite.getWidth(), sprite.getHeight()));
            sprite.draw(batch);
        }
    }

    public void dispose() {
        if (texture != null)
            texture.dispose();
    }
}
