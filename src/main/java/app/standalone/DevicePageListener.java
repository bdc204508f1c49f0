/*
 * Links a tab strip to the activity's ViewPager. Both callbacks pass the tab index straight to the
 * pager as a page index, so the tab order must match the page order.
 */
package app.standalone;

import tab.listener.OnTabSelectListener;

import com.belroria.ifan.module.point.StandAloneDeviceActivity;

/**
 * A selected or reselected tab moves the pager to its page.
 */
public class DevicePageListener implements OnTabSelectListener {

    public final StandAloneDeviceActivity activity;

    public DevicePageListener(StandAloneDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
