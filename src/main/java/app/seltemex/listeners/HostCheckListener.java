/*
 * Sends one of two fixed commands to the video wall's host device, chosen by whether the toggle
 * was checked. When the wall has no host, it shows a toast.
 */
package app.seltemex.listeners;

import android.widget.CompoundButton;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class HostCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final SelteMexLocalManagerFragment fragment;

    public HostCheckListener(SelteMexLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The host is looked up by the fragment's serial on every change, so it reflects the
        // current host record.
        DeviceDb deviceDb = CommonUtils.findHostDevice(fragment.snCode);
        if (deviceDb != null)
        {
            int action;
            // Checked sends 64250 and unchecked sends 63993 through sendCommand, addressed by the
            // host's serial.
            if (isChecked)
            {
                action = 64250;
            }
            else
            {
                action = 63993;
            }
            SelteMexClientManager.getInstance().sendCommand(deviceDb.getSnCode(), action);
        }
        else
        {
            // With no host nothing is sent, and the toggle keeps the state the user just gave it.
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
