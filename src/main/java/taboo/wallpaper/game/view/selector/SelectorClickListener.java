/*
 * Handles taps on strip items. A locked item opens the launcher's unlock prompt; an open one
 * becomes the only selected child, is scrolled toward the strip's centre and is reported by index
 * to the panel listener.
 */
package taboo.wallpaper.game.view.selector;

import android.view.View;
import android.widget.HorizontalScrollView;

import taboo.wallpaper.game.AndroidLauncher;
import taboo.wallpaper.game.view.LockableImageView;

class SelectorClickListener implements View.OnClickListener {
	final SelectorPanel panel;

	SelectorClickListener(SelectorPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if (((LockableImageView) view).isLocked()) {
			if (panel.getContext() != null) {
				((AndroidLauncher) panel.getContext()).showUnlockPrompt();
			}
		} else {
			// This stays 0 if the tapped view is not found among the row's children.
			int index = 0;
			final int len = panel.itemContainer.getChildCount();
			View child;
			for (int i = 0; i < len; i++) {
				child = panel.itemContainer.getChildAt(i);
				if (child == view) {
					index = i;
					child.setSelected(true);
				} else {
					child.setSelected(false);
				}
				child.invalidate();
			}
			final int parentW = ((View) panel.itemContainer.getParent()).getMeasuredWidth();
			child = panel.itemContainer.getChildAt(index);
			// With a 400 px parent, a 100 px child at left 500 gives 500 - 200 + 50 = 350; a 600
			// px row then caps it at 600 - 400 = 200.
			int dest = child.getLeft() - (parentW / 2);
			dest += child.getMeasuredWidth() / 2;
			if (dest < 0) {
				dest = 0;
			}
			if (dest > panel.itemContainer.getMeasuredWidth() - parentW) {
				dest = panel.itemContainer.getMeasuredWidth() - parentW;
			}
			((HorizontalScrollView) panel.itemContainer.getParent()).smoothScrollTo(dest, 0);

			if (panel.listener != null) {
				panel.listener.onItemClicked(index);
			}
		}
	}
}
