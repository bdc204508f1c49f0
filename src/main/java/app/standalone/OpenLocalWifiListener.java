/*
 * Launches LocalWifiListActivity from the fragment's activity with a new DeviceInfoBean set to
 * type 600 and source 1. It differs from the BlueWifiControlActivity path only in the target
 * screen and the type value.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.LocalWifiListActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

public class OpenLocalWifiListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public OpenLocalWifiListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoBean info = new DeviceInfoBean();
        info.setType(600);
        info.setSourceFrom(1);
        LocalWifiListActivity.launch(fragment.getActivity(), info);
    }
}
