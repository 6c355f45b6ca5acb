/*
 * Adds nothing to ViewPager; its (Context, AttributeSet) constructor lets a layout file inflate
 * it.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the picker pages.
 */
public class ToolViewPager extends ViewPager {

    public ToolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
