/*
 * Handles a tap on a whole row of the device selection list. Once the guards below allow it, the
 * row's DeviceInfoBean is passed to GroupLocalSelectDeviceActivity.finishWithDevice.
 */
package app.groups.handlers;

import android.view.View;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import com.belroria.ifan.ui.activitys.groups.GroupLocalSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * <p>Handles item-level clicks in the device selection list.</p>
 */
public class LocalSelectDeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final GroupLocalSelectDeviceActivity activity;

    public LocalSelectDeviceItemClickListener(GroupLocalSelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.isNoCanClickTime()) {
            return;
        }

        // Rejects positions at or past the end of deviceAdapter.mData, e.g. position 4 of a 4-item
        // list, so get(position) cannot run past the end.
        if (position >= activity.deviceAdapter.mData.size()) {
            return;
        }

        // Only the hideBottomBar mode returns a device.
        if (!activity.hideBottomBar) {
            return;
        }

        GroupLocalSelectDeviceActivity.finishWithDevice(activity, ((DeviceInfoBean) activity.deviceAdapter.mData.get(position)));
    }
}
