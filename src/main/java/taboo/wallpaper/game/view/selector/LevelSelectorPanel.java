/*
 * Shows a star rating view in place of the scrolling strip, sends its clicks through the panel's
 * listener and keeps the shown level in step with the selected index.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.view.View;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.view.StarRatingView;

public class LevelSelectorPanel extends SelectorPanel {
	private StarRatingView levelView;

	public LevelSelectorPanel(Context context) {
		super(context);
	}

	@Override
	protected String getTitle() {
		return getResources().getString(R.string.select_level_title);
	}

	@Override
	public int getImageResourceId() {
		return R.drawable.xiemo_normal;
	}

	@Override
	protected View getContentView() {
		// The base constructor calls this, which assigns levelView before any later setCurrent can
		// use it.
		levelView = new StarRatingView(getContext(), new LevelItemListener(this));
		return levelView;
	}

	@Override
	public void setCurrent(int index) {
		super.setCurrent(index);
		levelView.setLevel(index);
	}
}
