/*
 * Maps the selected radio button to a control code and sends it to the host device found for the
 * fragment's serial code, or shows a toast when no host is stored.
 */
package app.seltemex.listeners;

import android.widget.RadioGroup;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

public class HostModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final SelteMexLocalManagerFragment fragment;
    public HostModeCheckListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When no host exists, the toast is shown but the radio selection the user made stays in
        // place.
        DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
        if (hostDevice != null) {
            // radio_div sends 407, radio_random sends 406 and radio_sequential sends 408, each
            // through sendControlCodeAlt. Any other checked id sends nothing, including -1 when
            // the group is cleared.
            switch (checkedId) {
                case R.id.radio_div:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(hostDevice.getSnCode(), 407);
                    break;
                case R.id.radio_random:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(hostDevice.getSnCode(), 406);
                    break;

                case R.id.radio_sequential:
                    SelteMexClientManager.getInstance().sendControlCodeAlt(hostDevice.getSnCode(), 408);
                    break;
            }
        } else {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
