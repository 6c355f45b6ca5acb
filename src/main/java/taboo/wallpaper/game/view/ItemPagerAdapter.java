/*
 * Pages a fixed list of selector panels in a ViewPager, with each panel serving as both the page
 * view and the page key.
 */
package taboo.wallpaper.game.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import taboo.wallpaper.game.view.selector.SelectorPanel;

public class ItemPagerAdapter extends PagerAdapter {

    private List<SelectorPanel> pages = new ArrayList<>(5);

    public ItemPagerAdapter(List<SelectorPanel> selection) {

        this.pages = selection;

    }

    public List<SelectorPanel> getPages() {

        return pages;

    }

    public int getImageResourceAt(int position) {

        // Positions at or past the list size yield 0 instead of a resource id.
        return pages.size() > position ? pages.get(position).getImageResourceId() : 0;

    }

    @Override
    public int getCount() {

        return pages == null ? 0 : pages.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the panel itself, so an identity check is enough to match a page
        // to its view.
        return view == object;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the panel stored for this position, which is the same instance instantiateItem
        // added and returned.
        container.removeView(pages.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        container.addView(pages.get(position));
        return pages.get(position);

    }


}
