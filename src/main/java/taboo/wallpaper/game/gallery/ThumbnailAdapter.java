package taboo.wallpaper.game.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.a.a.ab;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.TabooApplication;
import taboo.wallpaper.game.model.WallpaperItem;
import taboo.wallpaper.game.util.Logger;

/**
 * Shows one thumbnail per WallpaperItem. The constructor keeps the caller's list itself, so later
 * changes to that list show up once the view is refreshed.
 */
public class ThumbnailAdapter extends RecyclerView.a<ThumbnailAdapter.ThumbnailHolder> {

    static class ThumbnailHolder extends RecyclerView.w {

        ImageView thumbnail;

        ThumbnailHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(R.id.iv_thumb);
        }
    }

    List<WallpaperItem> items;

    public ThumbnailAdapter(List<WallpaperItem> items) {
        this.items = items;
    }

    @Override
    public ThumbnailHolder a(ViewGroup parent, int viewType) {
        // Passing false takes layout params from the parent without attaching the view; the list
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_thumbnail, parent, false);

        return new ThumbnailHolder(view);
    }

    @Override
    public void a(ThumbnailHolder viewHolder, int position) {
        WallpaperItem wallpaper = items.get(position);
        Logger.log(items.get(position).getDownloadUrl());

        ab.a(TabooApplication.getContext())
                .a(wallpaper.getImageUrl())
                .a(R.dimen.thumbnail_width, R.dimen.thumbnail_width)
                .a(TabooApplication.getContext().getResources().getDrawable(R.drawable.placeholder))
                .b(TabooApplication.getContext().getResources().getDrawable(R.drawable.placeholder))
                .a(viewHolder.thumbnail);

        // A new listener is made on every bind. It holds the holder rather than this position, so
        // the position is looked up again at click time.
        viewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, viewHolder));
    }

    @Override
    public int a() {
        // A null list reports zero items.
        return items == null ? 0 : items.size();
    }

}
