/*
 * Handles taps on whole rows of the DeviceListActivity adapter. In selectable mode a tap opens the
 * send-to-device dialog for that row's bean. Otherwise it flips the checked flag of the bean at
 * the same index in selectedDevices, redraws the row and passes the list to syncCheckState.
 * Adapter data and selectedDevices are indexed with the same position.
 */
package app.ui.device.setup.creategroup;

import android.view.View;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.helper.ViewHelper;
import app.log.Logger2;

/**
 * Click listener for device items: in selectable mode shows the
 * send-to-device dialog, otherwise toggles the item's checked state.
 */
public class DeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final DeviceListActivity activity;

    public DeviceItemClickListener(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.isNoCanClickTime()) {
            return;
        }
        // Positions at or past the data size are ignored, so the lookups below stay within mData.
        if (position >= activity.adapter.mData.size()) {
            return;
        }
        // In selectable mode the checked flags are never touched, and the method returns right
        // after opening the dialog.
        if (activity.selectable) {
            //选中即发送  不能多选
            DeviceListActivity.showMediaToDeviceDialog(activity, ((DeviceInfoBean) activity.adapter.mData.get(position)));
            return;
        }
        ViewHelper.logValue("position=", position, activity.TAG);
        activity.selectedDevices.get(position).setChecked(!activity.selectedDevices.get(position).isChecked());
        Logger2.d(activity.TAG, ViewHelper.newBuilder("改变后的值").append(activity.selectedDevices.get(position).isChecked()).toString());
        activity.adapter.notifyItemChanged(position);
        // The whole selectedDevices list is passed to syncCheckState after every toggle;
        // DeviceListResultHandler makes the same call with the adapter data after a page loads.
        DeviceListActivity.syncCheckState(activity, activity.selectedDevices);
    }
}
