/*
 * Turns a toggle of the switch into a command for the host device of the fragment's LAN cluster;
 * if the fragment's lanId resolves to no host, it shows a toast instead.
 */
package app.group.local;

import android.widget.CompoundButton;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

public class DeviceSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupLocalManagerFragment fragment;

    public DeviceSwitchCheckedListener(GroupLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The host is looked up again on every toggle, so a host added or removed after the screen
        // opened is taken into account.
        LanClusterDeviceDb lanClusterDeviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
        if (lanClusterDeviceDb != null) {
            // The checked state picks one of two fixed command codes.
            SelteMexClientManager.getInstance().
                    sendCommand(
                            lanClusterDeviceDb.getSnCode(),
                            isChecked ? 59881 : 59624
                    );
        } else {
            // The switch is not set back here, so it keeps the state the user gave it.
            ToastUtils.show(fragment.getContext(),
                    CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
