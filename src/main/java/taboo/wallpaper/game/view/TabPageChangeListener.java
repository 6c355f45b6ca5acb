/*
 * Keeps the strip in step with the pager. A selected page updates the strip's selection only if
 * its position indexes an existing tab, and scroll progress and state changes are ignored.
 */
package taboo.wallpaper.game.view;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PickerTabStrip strip;


    TabPageChangeListener(PickerTabStrip pickerTabStrip) {

        strip = pickerTabStrip;

    }

    @Override
    public void onPageSelected(int position) {

        if (strip.tabs != null && position >= 0 && position < strip.tabs.size()) {

            strip.updateSelection(position);

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }
}
