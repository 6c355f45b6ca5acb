/*
 * A Runnable whose run method loads assets through the shared AssetCache singleton.
 */
package taboo.wallpaper.game;

import taboo.wallpaper.game.cache.AssetCache;

class ResourceLoadTask implements Runnable {
    final TabooApplication application;

    ResourceLoadTask(TabooApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AssetCache.getInstance().load();
    }
}
