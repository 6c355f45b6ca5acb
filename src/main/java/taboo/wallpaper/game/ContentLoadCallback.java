/*
 * Retrofit callback for the content-list request started in the launcher's onCreate. On a usable
 * response it replaces the launcher's item list, stores the more-link, shows the content panel and
 * then posts a UI-thread refresh of the adapter and button; failures are only logged.
 */
package taboo.wallpaper.game;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import taboo.wallpaper.game.model.ApiResponse;
import taboo.wallpaper.game.model.WallpaperResponse;
import taboo.wallpaper.game.util.Logger;

class ContentLoadCallback implements Callback<ApiResponse<WallpaperResponse>> {
    final AndroidLauncher launcher;

    ContentLoadCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResponse(Call<ApiResponse<WallpaperResponse>> call, Response<ApiResponse<WallpaperResponse>> response) {
        // Only when response.isSuccessful() is true and the payload code is 1 is the list replaced; anything
        // else leaves it unchanged.
        if (response.isSuccessful()) {
            ApiResponse<WallpaperResponse> apiResponse = response.body();
            if (apiResponse != null && apiResponse.getCode() == 1) {
                // Cleared before refilling so a repeated response does not append duplicates.
                launcher.contentItems.clear();
                launcher.contentPanel.setVisibility(View.VISIBLE);
                WallpaperResponse wallpaperResponse = apiResponse.getPayload();
                launcher.moreUrl = wallpaperResponse.getMoreUrl();
                launcher.contentItems.addAll(wallpaperResponse.getItems());
                Logger.log(apiResponse.getCode() + "; " + launcher.moreUrl + "; size: " + launcher.contentItems.size());
                // The adapter is notified on the UI thread, after the list already holds the new
                // items.
                launcher.runOnUiThread(new ContentReadyRunnable(this));
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<WallpaperResponse>> call, Throwable th) {
        Logger.log(th.getMessage());
    }
}
