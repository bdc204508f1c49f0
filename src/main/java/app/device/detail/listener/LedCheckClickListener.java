/*
 * Opens an LED check screen for the fragment's device, choosing the activity by the device's model
 * name. It passes the whole DeviceInfoBean under the ACTIVITY_START_PARAM extra.
 */
package app.device.detail.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceLedCheckActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceLedCheckiFanActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

public class LedCheckClickListener implements View.OnClickListener {
    public final DeviceManagerFragment fragment;

    public LedCheckClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only a model name exactly equal to iFanDeviceName.iFAN2's string opens
        // DeviceLedCheckActivity, and every other name opens DeviceLedCheckiFanActivity.
        // getModelName() must not be null, because equals is called on it.
        if (fragment.deviceInfo.getModelName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
            Context activity = fragment.getActivity();
            DeviceInfoBean deviceInfo = fragment.deviceInfo;
            Intent intent = new Intent(activity, DeviceLedCheckActivity.class);
            // This putExtra overload needs DeviceInfoBean to be Serializable or Parcelable.
            intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
            activity.startActivity(intent);
        } else {
            Context activity = fragment.getActivity();
            DeviceInfoBean deviceInfo = fragment.deviceInfo;
            Intent intent = new Intent(activity, DeviceLedCheckiFanActivity.class);
            intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
            activity.startActivity(intent);
        }
    }
}
