/*
 * Only the code constructor exists, so this view can be built in code but not inflated from XML.
 */
package taboo.wallpaper.game.view;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * The horizontally scrolling row of a picker's items.
 */
public class ScrollStrip extends HorizontalScrollView {

    public ScrollStrip(Context context) {
        super(context);
    }
}
