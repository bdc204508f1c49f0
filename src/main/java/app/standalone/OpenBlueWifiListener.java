/*
 * Launches BlueWifiControlActivity from the fragment's activity, passing a new DeviceInfoBean on
 * which only the type (500) and the source (1) are set.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.BlueWifiControlActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

public class OpenBlueWifiListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public OpenBlueWifiListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoBean info = new DeviceInfoBean();
        info.setType(500);
        info.setSourceFrom(1);
        BlueWifiControlActivity.launch(fragment.getActivity(), info);
    }
}
