/*
 * Sends one of two fixed commands to the LAN cluster's host device, chosen by whether the toggle
 * was checked. When no host is set, it shows a toast instead.
 */
package app.group.local;

import android.widget.CompoundButton;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class GroupHostCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final GroupLocalManagerFragment fragment;

    public GroupHostCheckListener(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // The host is looked up by the fragment's LAN id at the moment of the change, not when the
        // listener was created.
        LanClusterDeviceDb deviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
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
            // With no host nothing is sent, and nothing resets the toggle, so it keeps the state
            // the user just gave it.
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
