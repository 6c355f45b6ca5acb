/*
 * Gson model for one wallpaper: JSON img maps to the thumbnail image URL and download_url to the
 * link opened on tap.
 */
package taboo.wallpaper.game.model;

import com.google.gson.annotations.SerializedName;

public class WallpaperItem {

    @SerializedName("img")
    private String imageUrl;

    @SerializedName("download_url")
    private String downloadUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
