/*
 * Lists tail images in the scrolling strip with the first two always open and every later one
 * locked while the ad-lock preference is set; the first item starts selected.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.view.LockableImageView;

public class LockedTailGridPanel extends SelectorPanel {
	public LockedTailGridPanel(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.more_tails_title);
	}

	@Override
	public int getImageResourceId() {
		return R.drawable.xiemo_video;
	}

	public void setItems(List<Drawable> drawables) {
		if (drawables != null) {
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
				// Indexes 0 and 1 stay unlocked, and from index 2 on the lock follows the
				// preference; for example, five items with the lock on give two open and three
				// locked.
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
