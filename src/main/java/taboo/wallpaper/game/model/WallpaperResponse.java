package taboo.wallpaper.game.model;

import com.google.gson.a.c;

import java.util.List;

/**
 * Holds one page of items plus moreUrl. Both read null when never assigned.
 */
public class WallpaperResponse {

    @c(a = "data")
    private List<WallpaperItem> items;

    @c(a = "more_url")
    private String moreUrl;

    public String getMoreUrl() {
        return moreUrl;
    }

    public List<WallpaperItem> getItems() {
        return items;
    }
}
