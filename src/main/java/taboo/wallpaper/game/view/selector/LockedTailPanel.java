/*
 * Builds the tail selector strip from the given drawables, replacing any earlier items. It selects
 * the first item and keeps the first two unlocked, while later ones follow the ad-lock preference.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.LockableImageView;

public class LockedTailPanel extends SelectorPanel {
	public LockedTailPanel(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.select_tail_title);
	}

	@Override
	public int getImageResourceId() {
		return R.drawable.xiemo_small;
	}

	public void setItems(List<Drawable> drawables) {
		if (drawables != null) {
			// Clearing first makes each call a full rebuild; a null list leaves the current items
			// in place.
			itemContainer.removeAllViews();
			LockableImageView iv = null;
			int i = 0;
			final boolean locked = Preferences.getInstance().isAdLocked();
			for (Drawable d : drawables) {
				iv = new LockableImageView(getContext());
				iv.setImageDrawable(d);
				addView(iv);
				if (i == 0) {
					iv.setSelected(true);
				}
				if (i > 1) {
					iv.setLocked(locked);
				} else {
					iv.setLocked(false);
				}
				i++;
			}
		}
	}
}
