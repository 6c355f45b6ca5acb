/*
 * Builds a titled panel: a header with a label and a hidden lock icon, and below it a content
 * view, by default a horizontal strip holding a row of square items. Once the strip exists, every
 * addView call goes into that row and gives the child a click handler, so subclasses fill the row
 * with plain addView. Selection lives in currentIndex and in each child's selected state.
 */
package taboo.wallpaper.game.view.selector;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taboo.wallpaper.game.R;
import taboo.wallpaper.game.view.LockableImageView;
import taboo.wallpaper.game.view.ScrollStrip;

public class SelectorPanel extends RelativeLayout implements View.OnClickListener {
	/**
	 * This is set only at the end of the constructor, so the header and content added earlier go
	 * to this RelativeLayout itself and not into the strip.
	 */
	private boolean hasScroller;
	/**
	 * Pixel left margin of each item, also used as the row's right padding.
	 */
	private int gap;
	private int currentIndex;

	/**
	 * The row inside the strip; it stays null when the content view is not a ScrollStrip.
	 */
	protected ViewGroup itemContainer;
	protected ItemClickListener listener;

	public SelectorPanel(Context context) {
		super(context);
		// This must be read before getContentView, which uses it for the row's padding.
		gap = getResources().getDimensionPixelOffset(R.dimen.selectorPanelItemGap);

		RelativeLayout.LayoutParams params;
		View contentView;
		TextView tv;

		RelativeLayout headerLayout = new RelativeLayout(context);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.selectorPanelHeaderHeight));
		params.leftMargin = params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.selectorPanelMargin);

		addView(headerLayout, params);
		headerLayout.setId(R.id.selectorPanelHeader);
		headerLayout.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelOffset(R.dimen.selectorPanelHeaderPadding);
		headerLayout.setBackgroundResource(R.drawable.bookmark_title);
		headerLayout.setPadding(padding, 0, padding, 0);

		tv = new TextView(context);
		tv.setTextColor(getResources().getColor(R.color.offWhite));
		tv.setText(getTitle());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.selectorPanelLabelSize));

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		headerLayout.addView(tv, params);

		ImageView lockIcon = new ImageView(context);
		lockIcon.setId(R.id.selectorPanelLockButton);
		lockIcon.setBackground(null);
		lockIcon.setImageResource(R.drawable.ic_lock);
		lockIcon.setOnClickListener(this);
		lockIcon.setVisibility(View.INVISIBLE);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		headerLayout.addView(lockIcon, params);

		// An overridable hook called during construction, before any subclass constructor body, so
		// overrides can rely only on state set so far, such as gap.
		contentView = getContentView();
		contentView.setBackgroundResource(R.drawable.bookmark_body);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelOffset(R.dimen.selectorPanelContentHeight));
		params.addRule(RelativeLayout.BELOW, R.id.selectorPanelHeader);
		addView(contentView, params);
		if (contentView instanceof ScrollStrip) {
			hasScroller = true;
			// The row is taken as the strip's first child, which the default getContentView adds.
			itemContainer = (ViewGroup) ((ScrollStrip) contentView).getChildAt(0);
		}
	}

	protected View getContentView() {
		ScrollStrip strip = new ScrollStrip(getContext());
		strip.setHorizontalScrollBarEnabled(false);

		LinearLayout layout = new LinearLayout(getContext());
		// One gap of right padding matches the items' left margins, so n items get n + 1 equal
		// gaps.
		layout.setPadding(0, 0, gap, 0);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		strip.addView(layout, new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		return strip;
	}

	protected String getTitle() {
		return "title";
	}

	public int getImageResourceId() {
		return 2130903040;
	}

	/**
	 * With a strip, all four overrides append the child to the end of the row, ignore any index
	 * and use square item params when params is null.
	 */
	@Override
	public void addView(View child) {
		if (hasScroller) {
			itemContainer.addView(child, createItemParams());
			bindClick(child);
		} else {
			super.addView(child);
		}
	}

	@Override
	public void addView(View child, int index) {
		if (hasScroller) {
			itemContainer.addView(child, createItemParams());
			bindClick(child);
		} else {
			super.addView(child, index);
		}
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		if (hasScroller) {
			itemContainer.addView(child, params == null ? createItemParams() : params);
			bindClick(child);
		} else {
			super.addView(child, params);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (hasScroller) {
			itemContainer.addView(child, params == null ? createItemParams() : params);
			bindClick(child);
		} else {
			super.addView(child, index, params);
		}
	}

	private void bindClick(View child) {
		// Each child gets its own listener, which finds the child's position by scanning the row
		// at click time.
		child.setOnClickListener(new SelectorClickListener(this));
	}

	private LinearLayout.LayoutParams createItemParams() {
		// Items are square at the configured size, each spaced from its left neighbour or the row
		// edge by gap.
		int size = getResources().getDimensionPixelOffset(R.dimen.selectorPanelPropSize);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(size, size);
		itemParams.leftMargin = gap;
		return itemParams;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.selectorPanelLockButton) {
			// the lock icon was clicked
			onLockClicked();
		}
	}

	/**
	 * Empty here; subclasses override it to react to the header lock icon.
	 */
	protected void onLockClicked() {}

	public void setCurrent(int index) {
		// The index is stored even without a strip, so getCurrent returns it either way; unlike a
		// tap, this neither scrolls nor calls the listener.
		currentIndex = index;
		if (hasScroller) {
			final int len = itemContainer.getChildCount();
			LockableImageView iv = null;
			for (int i = 0; i < len; i++) {
				// The cast requires every row child to be a LockableImageView; an out-of-range
				// index leaves all children unselected.
				iv = (LockableImageView) itemContainer.getChildAt(i);
				if (i == index) {
					iv.setSelected(true);
				} else {
					iv.setSelected(false);
				}
			}
		}
	}

	public int getCurrent() {
		return currentIndex;
	}

	public void setOnItemClickedListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the zero-based position of the chosen item.
	 */
	public interface ItemClickListener {
		void onItemClicked(int index);
	}
}
