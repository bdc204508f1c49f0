/*
 * Handles the choice made in a confirmation alert for the fragment's device. Picking item 0 sends
 * message 400/403 for that device id, and any other position does nothing.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;

public class DeviceActionConfirmListener implements ItemCallback
{
    public final DeviceManagerFragment fragment;

    public DeviceActionConfirmListener(DeviceManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(Object tag, int position)
    {
        if (position == 0)
        {
            // A source value of 3 goes through sendMessage with a trailing 5. Every other source
            // uses sendDefaultMessage with the same first four arguments.
            if (fragment.deviceInfo.getSourceFrom() == 3)
            {
                CommonUtils.sendMessage(400, 403, fragment.deviceInfo.getDeviceId(), 0, 5);
            }
            else
            {
                CommonUtils.sendDefaultMessage(400, 403, fragment.deviceInfo.getDeviceId(), 0);
            }
        }
    }
}
