/*
 * Moves the strip's pager, with smooth scrolling, to the page whose index matches the clicked
 * view's position in the strip's tab list.
 */
package taboo.wallpaper.game.view;

import android.view.View;

 class TabSelectListener implements View.OnClickListener {

    final PickerTabStrip strip;


    TabSelectListener(PickerTabStrip pickerTabStrip) {

        strip = pickerTabStrip;

    }

    @Override
    public void onClick(View v) {

        if (strip.pager != null && strip.tabs != null && strip.tabs.size() > 0) {

            strip.pager.setCurrentItem(strip.tabs.lastIndexOf(v), true);

        }
    }

}
