package taboo.wallpaper.game.model;

import com.google.gson.a.c;

/**
 * Nothing in this class assigns these fields, so unset values read as null.
 */
public class WallpaperItem {

    @c(a = "img")
    private String imageUrl;

    @c(a = "download_url")
    private String downloadUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
