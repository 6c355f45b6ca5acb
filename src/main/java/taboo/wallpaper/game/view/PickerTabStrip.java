/*
 * setViewPager ties the strip to a pager. It listens, through helper listeners, for page changes
 * and for adapter data changes, and builds the tabs from the adapter. setItems rebuilds every tab
 * from scratch, each showing its page's image, and then selects the tab of the pager's current
 * page.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import taboo.wallpaper.game.R;

/**
 * One tab per page of the pager, showing the page's icon; the tab of the current page is selected.
 */
public class PickerTabStrip extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(View tab);
    }

    ToolViewPager pager;
    List<View> tabs;
    OnTabClickListener extraTabListener;

    public PickerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The pager must already have its adapter, and that adapter must be an ItemPagerAdapter, or
     * the cast below fails.
     */
    public void setViewPager(ToolViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        pager.getAdapter().registerDataSetObserver(new TabAdapterObserver(this));
        setItems((ItemPagerAdapter) pager.getAdapter());
    }

    void setItems(ItemPagerAdapter adapter) {
        removeAllViews();
        tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectItemView tab = new SelectItemView(getContext());
            tab.setSourceDrawableId(adapter.getImageResourceAt(i));
            tab.setBackgroundResource(R.drawable.selector_solid_button_bg);
            tab.setOnClickListener(new TabSelectListener(this));
            // Width 0 with weight 1 splits the strip evenly: four pages give each tab a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        updateSelection(pager.getCurrentItem());
    }

    /**
     * A position outside 0..size-1 leaves no tab selected.
     */
    void updateSelection(int position) {
        for (int i = 0; i < tabs.size(); i++)
            tabs.get(i).setSelected(i == position);
    }
}
