/*
 * Handles a tap on a device row in SelectDeviceActivity. It flips that device's checked flag,
 * redraws only that row, and then asks the activity to recompute its overall check state from the
 * devices list. The listener reads and writes the activity's public fields directly, so adapter,
 * devices and TAG must be set before the adapter starts dispatching taps.
 */
package app.ui.devices.listeners;

import android.view.View;

import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import app.helper.ViewHelper;
import app.log.Logger2;

public class SelectDeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SelectDeviceActivity activity;

    public SelectDeviceItemClickListener(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Drops taps that arrive while the activity reports that clicks are blocked.
        if (activity.isNoCanClickTime()){
            return;
        }
        // The bound is checked against the adapter's mData, but the toggle indexes devices, so
        // both lists must have the same order and length.
        if (position >= activity.adapter.mData.size()) {
            return;
        }
        ViewHelper.logValue("position=", position, activity.TAG);
        activity.devices.get(position).setChecked(!activity.devices.get(position).isChecked());
        Logger2.d(activity.TAG, ViewHelper.newBuilder("改变后的值").append(activity.devices.get(position).isChecked()).toString());
        activity.adapter.notifyItemChanged(position);
        SelectDeviceActivity.updateCheckState(activity, activity.devices);
    }
}
