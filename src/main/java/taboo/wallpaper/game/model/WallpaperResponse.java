/*
 * Gson model for a page of wallpapers: the data array becomes the item list, and more_url is kept
 * as a plain string.
 */
package taboo.wallpaper.game.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpaperResponse {

    @SerializedName("data")
    private List<WallpaperItem> items;

    @SerializedName("more_url")
    private String moreUrl;

    public String getMoreUrl() {
        return moreUrl;
    }

    public List<WallpaperItem> getItems() {
        return items;
    }
}
