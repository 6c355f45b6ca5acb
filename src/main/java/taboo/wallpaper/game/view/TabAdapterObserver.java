/*
 * When the pager's adapter reports changed data, hands that adapter to the strip's setItems,
 * provided the strip has a pager.
 */
package taboo.wallpaper.game.view;

import android.database.DataSetObserver;

class TabAdapterObserver extends DataSetObserver {

    final PickerTabStrip strip;


    TabAdapterObserver(PickerTabStrip pickerTabStrip) {

        strip = pickerTabStrip;

    }

    @Override
    public void onChanged() {

        if (strip.pager != null) {

            strip.setItems((ItemPagerAdapter) strip.pager.getAdapter());

        }

    }


}
