/*
 * Receives a loaded device list for SelectDeviceActivity. It keeps only the devices whose id is
 * not already in the activity's selectedDevices, appends those to the adapter, and refreshes the
 * check state. Any code other than 200 shows a request-failed toast instead. Filtering uses a
 * nested scan, so its cost grows with the loaded count times the selected count.
 */
package app.ui.devices.listeners;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceListLoadCallback {

    public final SelectDeviceActivity activity;

    public SelectDeviceListLoadCallback(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * A code of 200 is treated as success; the int errorMessage argument is never read.
     */
    public void onDevicesLoaded(List list, int errorCode, int errorMessage) {
        if (errorCode == 200) {
            // A null list on success is ignored, with no state refresh and no toast.
            if (list == null) {
                return;
            }
            List infoBeans = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                List<DeviceInfoBean> selectedDevices = activity.selectedDevices;
                // If selectedDevices is null, every loaded device is added.
                if (selectedDevices != null) {
                    boolean isTake = false;
                    for (DeviceInfoBean bean : selectedDevices) {
                        // For example, loaded ids 1, 2, 3 with selected id 2 give infoBeans 1 and
                        // 3; the inner loop keeps scanning after a match.
                        if (bean.getDeviceId() == ((DeviceInfoBean) list.get(i)).getDeviceId()) {
                            isTake = true;
                        }
                    }
                    if (!isTake) {
                        infoBeans.add(list.get(i));
                    }
                } else {
                    infoBeans.add(list.get(i));
                }
            }
            Logger2.d(activity.TAG, infoBeans.toString());
            if (activity.adapter != null) {
                // New items are appended after any rows the adapter already holds.
                activity.adapter.addData(infoBeans);
            }
            // The check state is recomputed from the adapter's full data, which includes rows that
            // were present before this load.
            SelectDeviceActivity.updateCheckState(activity, activity.adapter.mData);
        } else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.http_request_fail) );
        }
    }
}
