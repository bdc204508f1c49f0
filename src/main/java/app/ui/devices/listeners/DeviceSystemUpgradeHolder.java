/*
 * Holds one final reference to a DeviceSystemUpgradeActivity so that code given this object can
 * reach that activity.
 */
package app.ui.devices.listeners;

import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

public class DeviceSystemUpgradeHolder {

    public final DeviceSystemUpgradeActivity activity;

    public DeviceSystemUpgradeHolder(DeviceSystemUpgradeActivity activity) {
        this.activity = activity;
    }

}
