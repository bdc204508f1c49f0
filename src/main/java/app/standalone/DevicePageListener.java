package app.standalone;

import tab.listener.OnTabSelectListener;

import com.belroria.ifan.module.point.StandAloneDeviceActivity;

/**
 * Only a reselected tab moves the pager.
 */
public class DevicePageListener implements OnTabSelectListener {

    public final StandAloneDeviceActivity activity;

    public DevicePageListener(StandAloneDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so a first-time selection does not move the pager from here.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}
