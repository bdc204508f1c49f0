/*
 * Serves as an alert's item callback. When index 0 is chosen, it collects every checked device
 * from SelectDeviceActivity.devices, returns them under the ACTIVITY_START_PARAM extra with
 * RESULT_OK, and closes the activity. Any other index does nothing.
 */
package app.ui.devices.listeners;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;
import app.seltemex.alert.ItemCallback;

import java.util.ArrayList;

public class SelectDeviceResultCallback implements ItemCallback {

    public final SelectDeviceActivity activity;

    public SelectDeviceResultCallback(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object item, int index) {
        if (index == 0) {
            // The result keeps the order of the devices list; if no device is checked, an empty
            // list is still returned.
            ArrayList resultDevices = new ArrayList<>();
            for (int i = 0; i < activity.devices.size(); i++) {
                if (activity.devices.get(i).isChecked()) {
                    resultDevices.add(activity.devices.get(i));
                }
            }
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_START_PARAM", resultDevices);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
