/*
 * Receives the reboot dialog's item action and, for position 0, sends the reboot command to the
 * video wall's host device.
 */
package app.seltemex.listeners;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

import app.device.status.SelteMexClientManager;
import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class RebootDialogCallback implements ItemCallback
{
    public final SelteMexLocalManagerFragment fragment;

    public RebootDialogCallback(SelteMexLocalManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(Object o, int position)
    {
        // Only position 0 acts. Every other position returns without sending or showing anything.
        if (position == 0)
        {
            // The host is looked up when the user confirms, so a host change while the dialog was
            // open is taken into account. With no host, a toast shows instead.
            DeviceDb deviceDb = CommonUtils.findHostDevice(fragment.snCode);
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
