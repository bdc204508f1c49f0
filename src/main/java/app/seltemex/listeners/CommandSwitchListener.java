/*
 * Turns a compound button's checked state into a command sent to the host device found for the
 * fragment's serial code, or shows a toast when no host is stored.
 */
package app.seltemex.listeners;

import android.widget.CompoundButton;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

/**
 * 开关切换时向主机发送对应指令
 */
public class CommandSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the snCode used for the host lookup and the context for the toast.
     */
    public final SelteMexLocalManagerFragment fragment;

    public CommandSwitchListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The host is looked up again on every toggle, so a host stored after this listener was
        // built is still found.
        DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
        if (hostDevice != null) {
            // Checked sends 59881 and unchecked sends 59624, addressed to the serial code of the
            // host that the lookup returned.
            int command = isChecked ? 59881 : 59624;
            SelteMexClientManager.getInstance().sendCommand(hostDevice.getSnCode(), command);
        } else {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
