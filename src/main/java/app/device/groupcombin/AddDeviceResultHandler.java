/*
 * Turns the result code of an add-by-SN request into a toast and, on success, into a new member of
 * the group list shown by the activity. SnAddRequester calls it with the server's code, or with
 * 500 and null data when the request fails or its response cannot be parsed.
 */
package app.device.groupcombin;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import java.util.ArrayList;

/**
 * Handles the result of adding a device.
 */
public class AddDeviceResultHandler {

    /**
     * Activity used as the toast context and as the source of listFragment and deviceInfo.
     */
    public final DeviceGroupDetailActivity activity;

    public AddDeviceResultHandler(DeviceGroupDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows appropriate UI feedback based on the add result code.
     *
     * @param deviceBean The device info returned by the server (may be null on failure).
     * @param code       The result code from the server.
     */
    public void handleAddResult(MainDeviceInfobean deviceBean, int code) {
        // A code with no case, for example 404, reaches default and shows nothing.
        switch (code) {
            case 200:
                ToastUtils.show(activity,
                        CommonUtils.getFormattedString(R.string.main_add_device_success, deviceBean.getSnCode()));
                // The fragment receives a one-element list whose bean carries only the device id;
                // with no list fragment, only the toast appears.
                if (activity.listFragment != null) {
                    ArrayList<DeviceInfoBean> deviceInfoBeans = new ArrayList<>();
                    DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
                    deviceInfoBean.setDeviceId(deviceBean.getId());
                    deviceInfoBeans.add(deviceInfoBean);
                    activity.listFragment.addDevicesToGroup(deviceInfoBeans);
                }
                break;
            case 500:
                ToastUtils.show(activity, CommonUtils.getString2(R.string.main_add_device_fail));
                break;
            case 1201:
                ToastUtils.show(activity, CommonUtils.getString2(R.string.device_has_been_occupy));
                break;
            case 1203:
                ToastUtils.show(activity, CommonUtils.getString2(R.string.device_not_existent));
                break;
            // 1723 picks its message by the group type of deviceInfo: type 2 shows the
            // video_wall_box_already_add text, any other type shows device_already_add.
            case 1723:
                if (activity.deviceInfo.getGroupType() == 2) {
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.video_wall_box_already_add));
                } else {
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.device_already_add));
                }
                break;
            default:
                break;
        }
    }
}
