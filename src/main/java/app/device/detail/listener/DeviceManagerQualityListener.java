/*
 * Radio-group listener that sends a default message for the fragment's device when the quality
 * choice changes. It sends code 442 for radio_high and 443 for radio_low, both under 400; any
 * other id sends nothing.
 */
package app.device.detail.listener;

import android.widget.RadioGroup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;

public class DeviceManagerQualityListener implements RadioGroup.OnCheckedChangeListener {
    public final DeviceManagerFragment fragment;

    public DeviceManagerQualityListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The listener also fires when the check is set in code, not only when the user taps.
        switch (checkedId) {
            case R.id.radio_high:
                CommonUtils.sendDefaultMessage(400, 442, fragment.deviceInfo.getDeviceId(), 0);
                break;
            case R.id.radio_low:
                CommonUtils.sendDefaultMessage(400, 443, fragment.deviceInfo.getDeviceId(), 0);
                break;
        }
    }
}
