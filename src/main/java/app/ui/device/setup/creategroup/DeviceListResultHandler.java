package app.ui.device.setup.creategroup;

import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import java.util.List;

/**
 * Handles the result of loading devices from the server: marks already
 * selected devices as checked, fills the adapter and updates the bottom layout.
 */
public class DeviceListResultHandler {

    public final DeviceListActivity activity;

    public DeviceListResultHandler(DeviceListActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the loaded device list.
     *
     * @param list      the loaded device list
     * @param errorCode the response code; 200 means success
     * @param page      the page number loaded
     */
    public void onDevicesLoaded(List<DeviceInfoBean> list, int errorCode, int page) {
        // Any code other than 200 only shows the failure toast, and the list is ignored.
        switch (errorCode) {
            case 200:
                // A null list with code 200 leaves the adapter and the bottom layout as they are.
                if (list == null) {
                    return;
                }
                // Beans are matched to the previous selection by device ID, not by object, so new
                // beans from the server are checked when their ID was selected before.
                for (int i = 0; i < list.size(); i++) {
                    if (activity.deviceList != null) {
                        for (DeviceInfoBean deviceInfoBean : activity.deviceList) {
                            if (deviceInfoBean.getDeviceId() == list.get(i).getDeviceId()) {
                                list.get(i).setChecked(true);
                            }
                        }
                    }
                }
                if (null != activity.adapter) {
                    activity.adapter.addData(list);
                }
                // In selectable mode the bottom layout stays hidden, because a tap sends the
                // device directly.
                if (activity.selectable) {
                    activity.llytBottom.setVisibility(View.GONE);
                } else {
                    activity.llytBottom.setVisibility(activity.adapter.mData == null ? View.GONE : View.VISIBLE);
                }
                DeviceListActivity.syncCheckState(activity, activity.adapter.mData);
                break;
            default:
                ToastUtils.show(activity, CommonUtils.getString2(R.string.http_request_fail));
                break;
        }
    }
}
