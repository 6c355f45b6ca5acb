/*
 * Binds wallpaper items to thumbnail views. Each bound view loads the item's image URL through
 * Picasso, resized to a square of the thumbnail_width dimension, with a placeholder shown while
 * loading and on error. Each view also gets a click listener that opens the item's download URL.
 * The item list is held by reference and read again on every bind and every click.
 */
package taboo.wallpaper.game.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.model.WallpaperItem;
import taboo.wallpaper.game.util.Logger;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {

    /**
     * Keeps the ImageView so a bind does not have to repeat findViewById.
     */
    static class ThumbnailHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;

        ThumbnailHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.iv_thumb);
        }
    }

    /**
     * Package-private so ThumbnailClickListener can check positions against the current list; a
     * null list counts as empty.
     */
    List<WallpaperItem> items;

    public ThumbnailAdapter(List<WallpaperItem> items) {
        this.items = items;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_thumbnail, parent, false);

        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder viewHolder, int position) {
        WallpaperItem wallpaper = items.get(position);
        Logger.log(items.get(position).getDownloadUrl());

        Picasso.with(TabooApplication.getInstance())
                .load(wallpaper.getImageUrl())
                .resizeDimen(R.dimen.thumbnail_width, R.dimen.thumbnail_width)
                .placeholder(TabooApplication.getInstance().getResources().getDrawable(R.drawable.placeholder))
                .error(TabooApplication.getInstance().getResources().getDrawable(R.drawable.placeholder))
                .into(viewHolder.thumbnail);

        // The listener reads the holder's adapter position when clicked, not the position of this
        // bind, so it follows later moves.
        viewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
