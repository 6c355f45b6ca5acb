/*
 * Defines the ad contract: a subclass takes a close listener, reports whether an ad is ready, and
 * shows it.
 */
package taboo.wallpaper.game.ads;

public abstract class AdProvider {

    protected AdCloseListener listener;

    public abstract void setListener(AdCloseListener listener);

    public abstract boolean isReady();

    public abstract void show();

    public interface AdCloseListener {

        void onClosed();
    }
}
