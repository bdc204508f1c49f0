/*
 * Confirm handler for a single device picked in DeviceListActivity. On position 0 it wraps the
 * stored bean in a one-element list, returns it with RESULT_OK as ACTIVITY_START_PARAM, and
 * finishes the activity.
 */
package app.ui.device.setup.creategroup;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;

import app.seltemex.alert.ItemCallback;

import java.util.ArrayList;

/**
 * Callback for single-device selection: when confirmed (position 0),
 * the device is returned to the caller.
 */
public class SingleDeviceSelectCallback implements ItemCallback {

    public final DeviceListActivity activity;
    public final DeviceInfoBean bean;

    public SingleDeviceSelectCallback(DeviceListActivity deviceListActivity, DeviceInfoBean deviceInfoBean) {
        this.activity = deviceListActivity;
        this.bean = deviceInfoBean;
    }

    @Override
    public void onItemAction(Object object, int position) {
        // Other positions do nothing, and the activity stays open without a result.
        if (position == 0) {
            // A list is used even for one bean, so the result has the same extra name and type as
            // the one CheckedDevicesCallback returns.
            ArrayList list = new ArrayList();
            list.add(bean);
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_START_PARAM", list);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
