/*
 * Shows attachment images in the scrolling strip with none locked, so any tap selects and centres
 * the item. Each setItems call replaces the previous set and marks the first item selected.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.view.LockableImageView;

public class PlainItemPanel extends SelectorPanel {
	public PlainItemPanel(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.select_attachment_title);
	}

	@Override
	public int getImageResourceId() {
		return R.drawable.xiemo_small_1;
	}

	public void setItems(List<Drawable> drawables) {
		// A null list keeps the existing items, and an empty one just clears the strip.
		if (drawables != null) {
			itemContainer.removeAllViews();
			LockableImageView iv = null;
			int i = 0;
			for (Drawable d : drawables) {
				iv = new LockableImageView(getContext());
				iv.setImageDrawable(d);
				iv.setLocked(false);
				addView(iv);
				if (i == 0) {
					iv.setSelected(true);
				}
				i++;
			}
		}
	}
}
