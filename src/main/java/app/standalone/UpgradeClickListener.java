/*
 * Opens SystemUpgradeActivity for a type 1 upgrade. Unlike DeviceUpgradeClickListener, it sets no
 * version and does no online check.
 */
package app.standalone;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.SystemUpgradeActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

public class UpgradeClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public UpgradeClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        // Only type and source are set on the new bean, and it is passed as the start extra.
        deviceInfo.setType(1);
        deviceInfo.setSourceFrom(1);
        Context activity = fragment.getActivity();
        Intent intent = new Intent(activity, SystemUpgradeActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
        activity.startActivity(intent);
    }
}
