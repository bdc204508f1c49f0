/*
 * Dialog button handler for DeviceListActivity. On the confirm button (position 0) it gathers the
 * checked entries of selectedDevices into a list, returns them with RESULT_OK as the
 * ACTIVITY_START_PARAM extra, and finishes the activity.
 */
package app.ui.device.setup.creategroup;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.module.device.creategroup.DeviceListActivity;

import app.seltemex.alert.ItemCallback;

import java.util.ArrayList;

/**
 * Callback for multi-device selection: when confirmed (position 0),
 * all checked devices are returned to the caller.
 */
public class CheckedDevicesCallback implements ItemCallback {

    public final DeviceListActivity activity;

    public CheckedDevicesCallback(DeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object object, int position) {
        // Any other position is ignored, so no result is set and the activity stays open.
        if (position == 0) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < activity.selectedDevices.size(); i++) {
                if (activity.selectedDevices.get(i).isChecked()) {
                    list.add(activity.selectedDevices.get(i));
                }
            }
            Intent intent = new Intent();
            // The raw ArrayList goes in through the Serializable overload of putExtra; if nothing
            // is checked, an empty list is still returned.
            intent.putExtra("ACTIVITY_START_PARAM", list);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
