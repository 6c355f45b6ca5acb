package taboo.wallpaper.game;

import d.b_2;
import d.d_2;
import d.u;

import taboo.wallpaper.game.model.ApiResponse;
import taboo.wallpaper.game.model.WallpaperResponse;
import taboo.wallpaper.game.util.Logger;

class ContentLoadCallback implements d_2<ApiResponse<WallpaperResponse>> {
    final AndroidLauncher launcher;

    ContentLoadCallback(AndroidLauncher AndroidLauncher) {
        this.launcher = AndroidLauncher;
    }

    @Override
    public void a(b_2<ApiResponse<WallpaperResponse>> call, u<ApiResponse<WallpaperResponse>> response) {
        // Only when response.a() is true and the payload code is 1 is the list replaced; anything
        // else leaves it unchanged.
        if (response.a()) {
            ApiResponse apiResponse = response.b();
            if (apiResponse != null && apiResponse.getCode() == 1) {
                launcher.contentItems.clear();
                launcher.contentPanel.setVisibility(0);
                WallpaperResponse wallpaperResponse = (WallpaperResponse) apiResponse.getPayload();
                // Stored before the click listener is attached, so a click always finds it set.
                launcher.contentName = wallpaperResponse.getMoreUrl();
                launcher.contentItems.addAll(wallpaperResponse.getItems());
                Logger.log(apiResponse.getCode() + "; " + launcher.contentName + "; size: " + launcher.contentItems.size());
                // The adapter refresh and listener setup run on the UI thread.
                launcher.runOnUiThread(new ContentReadyRunnable(this));
            }
        }
    }

    @Override
    public void a(b_2<ApiResponse<WallpaperResponse>> call, Throwable th) {
        // Only the message is logged; contentItems is left untouched.
        Logger.log(th.getMessage());
    }
}
