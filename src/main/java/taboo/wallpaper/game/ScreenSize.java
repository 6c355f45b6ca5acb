/*
 * Mutable screen dimensions shared by the scene parts and updated on resize.
 */
package taboo.wallpaper.game;

public class ScreenSize {
    public volatile int width;
    public volatile int height;
}
