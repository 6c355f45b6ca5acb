/*
 * Opens the download URL of the item behind the tapped thumbnail.
 */
package taboo.wallpaper.game.gallery;

import android.view.View;

import taboo.wallpaper.game.util.DensityUtils;

class ThumbnailClickListener implements View.OnClickListener {

    final ThumbnailAdapter adapter;
    final ThumbnailAdapter.ThumbnailHolder holder;

    ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailAdapter.ThumbnailHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION is -1, so a click on a holder that is being removed fails the bounds check
        // and does nothing.
        int position = holder.getAdapterPosition();

        if (position >= 0 && position < adapter.items.size())
            DensityUtils.openUrl(adapter.items.get(position).getDownloadUrl());
    }

}
