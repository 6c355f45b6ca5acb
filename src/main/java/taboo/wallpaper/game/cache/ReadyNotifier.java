/*
 * Runs on the main thread after load: it marks the cache ready, calls each queued listener once,
 * then empties the queue.
 */
package taboo.wallpaper.game.cache;

class ReadyNotifier implements Runnable {

    final AssetCache owner;

    ReadyNotifier(AssetCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.ready = true;

        if (owner.readyListeners != null) {
            for (AssetCache.ReadyListener listener : owner.readyListeners)
                listener.onReady();

            owner.readyListeners.clear();
        }
    }

}
