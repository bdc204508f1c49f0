/*
 * Forwards each check change of a CompoundButton to SelteMexClientManager as a device control for
 * the fragment's snCode, with value 0 and an empty extra string.
 */
package app.seltemex.listeners;

import android.widget.CompoundButton;

import app.device.status.SelteMexClientManager;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * 开关切换时下发控制码(开:401, 关:402)
 */
public class DeviceSwitchListener implements CompoundButton.OnCheckedChangeListener{

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public DeviceSwitchListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener fires on every state change, including one made by setChecked from code, so
        // setting the switch programmatically also sends a control.
        SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode, isChecked ? 401 : 402, 0, "");
    }
}
