/*
 * Opens SystemUpgradeActivity for a type 2 upgrade, but only when the fragment's device reports a
 * version. A new DeviceInfoBean is filled with type, source and the copied version and is passed
 * as the start extra.
 */
package app.standalone;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.SystemUpgradeActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class DeviceUpgradeClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public DeviceUpgradeClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        deviceInfo.setType(2);
        deviceInfo.setSourceFrom(1);
        // When fragment.deviceInfo is null, no version is copied, so the check below reads
        // whatever version the new bean holds.
        if (fragment.deviceInfo != null)
            deviceInfo.setVersion(fragment.deviceInfo.getVersion());
        // A version of 0 stops here with the not-online toast, and no activity is started.
        if (deviceInfo.getVersion() == 0) {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.device_not_online));
            return;
        }
        Context activity = fragment.getActivity();
        Intent intent = new Intent(activity, SystemUpgradeActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
        activity.startActivity(intent);
    }
}
