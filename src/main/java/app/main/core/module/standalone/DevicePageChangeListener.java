/*
 * A pager listener that copies each selected page index onto the activity's tab bar and ignores
 * scroll events.
 */
package app.main.core.module.standalone;

import androidx.viewpager.widget.ViewPager;

import com.belroria.ifan.module.point.StandAloneDeviceActivity;

/**
 * Keeps the tab bar on the page the pager shows.
 */
public class DevicePageChangeListener implements ViewPager.OnPageChangeListener {

    public final StandAloneDeviceActivity activity;

    public DevicePageChangeListener(StandAloneDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is used directly as the tab index, so each page must have a tab at the same
        // index.
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
