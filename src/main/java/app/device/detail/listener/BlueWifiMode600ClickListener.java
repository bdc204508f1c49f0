/*
 * Sets type 600 and source 2 on the fragment's own device info object, then opens
 * BlueWifiControlActivity with that same object.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.module.device.BlueWifiControlActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

public class BlueWifiMode600ClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment ;

    public BlueWifiMode600ClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // These setters change the fragment's shared object in place, so the fragment also reads
        // type 600 afterwards.
        fragment.deviceInfo.setType(600);
        fragment.deviceInfo.setSourceFrom(2);
        BlueWifiControlActivity.launch(fragment.getActivity(), fragment.deviceInfo);
    }
}
