/*
 * Feeds raw screen coordinates from preview touches to the backend's particles; no conversion to
 * world coordinates happens here.
 */
package taboo.wallpaper.game;

/**
 * Moves the particle origin to the touch point and consumes the other events shown here.
 */
class LauncherInputAdapter extends com.badlogic.gdx.InputAdapter {
    final WallpaperApplication backend;

    LauncherInputAdapter(WallpaperApplication wallpaperApplication) {
        this.backend = wallpaperApplication;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        this.backend.particles.setOrigin(screenX, screenY);
        // Falls through to InputAdapter's default, which reports the drag as unhandled.
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        this.backend.particles.setOrigin(screenX, screenY);
        // Returning true marks down and up as handled, so later input processors do not receive
        // them.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return true;
    }
}
