package taboo.wallpaper.game.view;

import android.support.a.f.al;

/**
 * Keeps the strip's highlighted tab in step with the selected page.
 */
class TabPageChangeListener implements al.f {

    final PickerTabStrip strip;


    TabPageChangeListener(PickerTabStrip pickerTabStrip) {

        strip = pickerTabStrip;

    }

    @Override
    public void a(int position) {

        // A position outside the tab list, or no list yet, is ignored rather than indexed.
        if (strip.tabs != null && position >= 0 && position < strip.tabs.size()) {

            strip.updateSelection(position);

        }

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void b(int state) {


    }
}
