package taboo.wallpaper.game;

/**
 * Moves the particle origin to the first two coordinates of a and consumes the other events shown
 * here.
 */
class LauncherInputAdapter extends com.badlogic.gdx.InputAdapter {
    final WallpaperApplication backend;

    LauncherInputAdapter(WallpaperApplication wallpaperApplication) {
        this.backend = wallpaperApplication;
    }

    @Override
    public boolean touchDragged(int i, int i2, int i3) {
        this.backend.particles.setOrigin(i, i2);
        return super.touchDragged(i, i2, i3);
    }

    /**
     * Returns true without calling super, so this event stops here.
     */
    @Override
    public boolean touchDown(int i, int i2, int i3, int i4) {
        this.backend.particles.setOrigin(i, i2);
        return true;
    }

    @Override
    public boolean touchUp(int i, int i2, int i3, int i4) {
        return true;
    }
}
