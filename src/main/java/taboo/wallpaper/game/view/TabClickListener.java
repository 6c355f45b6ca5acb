/*
 * Forwards a tab click to the strip's extra tab listener when one is set; otherwise the click does
 * nothing here.
 */
package taboo.wallpaper.game.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PickerTabStrip strip;


    TabClickListener(PickerTabStrip pickerTabStrip) {

        strip = pickerTabStrip;

    }

    @Override
    public void onClick(View v) {

        if (strip.extraTabListener != null) {

            strip.extraTabListener.onTabClick(v);

        }

    }

}
