/*
 * Receives the reboot dialog's item action and, for position 0, sends the reboot command to the
 * LAN cluster's host device.
 */
package app.group.local;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class GroupRebootDialogCallback implements ItemCallback
{
    public final GroupLocalManagerFragment fragment;

    public GroupRebootDialogCallback(GroupLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(Object o, int position)
    {
        // Only position 0 acts. Any other position returns without sending or showing anything.
        if (position == 0)
        {
            // The host is looked up when the user confirms, not when the dialog opened, so a host
            // change in between is taken into account. With no host, a toast shows instead.
            LanClusterDeviceDb deviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
            if (deviceDb != null)
            {
                SelteMexClientManager.getInstance().sendCommand(deviceDb.getSnCode(), 60909);
            }
            else
            {
                ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
            }
        }
    }
}
