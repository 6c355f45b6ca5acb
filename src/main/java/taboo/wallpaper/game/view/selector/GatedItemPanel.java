/*
 * Fills the scrolling strip with image items where only the first is always open: each later item
 * is locked while the stored ad-lock preference is set. A tap on a locked item opens the unlock
 * prompt instead of selecting it.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.LockableImageView;

public class GatedItemPanel extends SelectorPanel {
	public GatedItemPanel(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.select_theme_title);
	}

	@Override
	public int getImageResourceId() {
		return R.drawable.ic_theme_new;
	}

	public void setItems(List<Drawable> drawables) {
		if (drawables != null) {
			itemContainer.removeAllViews();
			LockableImageView iv = null;
			int i = 0;
			// The preference is read once per call, so a change to it shows only after the next
			// setItems.
			final boolean locked = Preferences.getInstance().isAdLocked();
			for (Drawable d : drawables) {
				iv = new LockableImageView(getContext());
				iv.setImageDrawable(d);
				iv.setLocked(locked);
				addView(iv);
				if (i == 0) {
					// The first item starts selected, and the branch below leaves it unlocked
					// whatever the preference says.
					iv.setSelected(true);
				}
				if (i > 0) {
					iv.setLocked(locked);
				} else {
					iv.setLocked(false);
				}
				i++;
			}
		}
	}
}
