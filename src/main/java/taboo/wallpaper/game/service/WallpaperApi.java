/*
 * Holds one Retrofit client for the content server, built lazily by getInstance. fetchApps hands
 * out a new Call for the apps endpoint that has not yet run, and Gson reads its JSON body into
 * ApiResponse<WallpaperResponse>. The caller runs or enqueues the call.
 */
package taboo.wallpaper.game.service;

import android.os.Handler;
import android.os.Looper;

import gson.converter.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import taboo.wallpaper.game.R;
import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.model.ApiResponse;
import taboo.wallpaper.game.model.WallpaperResponse;

/**
 * The content server's API; its address is the content_base_url setting.
 */
public class WallpaperApi {

    interface Endpoints {
        @GET("apps")
        Call<ApiResponse<WallpaperResponse>> fetchApps();
    }

    /**
     * volatile makes the double-checked locking in getInstance hold: a thread that sees a non-null
     * instance also sees its finished endpoints.
     */
    private static volatile WallpaperApi instance;

    private final Endpoints endpoints;

    /**
     * Reads the base URL from TabooApplication's resources, so the application instance must exist
     * before the first getInstance.
     */
    private WallpaperApi() {
        endpoints = new Retrofit.Builder()
                .baseUrl(TabooApplication.getInstance().getString(R.string.content_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach ContentLoadCallback on the main thread, which it updates views from.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Endpoints.class);
    }

    public static WallpaperApi getInstance() {
        if (instance == null)
            synchronized (WallpaperApi.class) {
                if (instance == null)
                    instance = new WallpaperApi();
            }

        return instance;
    }

    /**
     * A Retrofit Call can run only once, so each fetch needs a fresh one from here.
     */
    public Call<ApiResponse<WallpaperResponse>> fetchApps() {
        return endpoints.fetchApps();
    }
}
