/*
 * Sends one of two fixed commands to the video wall's host device, chosen by the switch state. It
 * uses the same host lookup as HostCheckListener but a different pair of commands.
 */
package app.seltemex.listeners;

import android.widget.CompoundButton;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class HostCheckSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final SelteMexLocalManagerFragment fragment;

    public HostCheckSwitchListener(SelteMexLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The host is resolved from the fragment's serial at each toggle, not cached when the
        // listener is created.
        DeviceDb deviceDb = CommonUtils.findHostDevice(fragment.snCode);
        if (deviceDb != null)
        {
            int action ;
            // Checked sends 61423 and unchecked sends 61166 through sendCommand, addressed by the
            // host's serial.
            if (isChecked)
            {
                action = 61423;
            }
            else
            {
                action = 61166;
            }
            SelteMexClientManager.getInstance().sendCommand(deviceDb.getSnCode(), action);
        }
        else
        {
            // Only the toast appears when no host exists, and the switch is not reverted.
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
