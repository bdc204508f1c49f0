/*
 * Sends control code 424 for the fragment's device on each switch change. The state travels in the
 * string argument, "true" when checked and an empty string when unchecked, while the int value
 * stays 0.
 */
package app.seltemex.listeners;

import android.widget.CompoundButton;

import app.device.status.SelteMexClientManager;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * 开关切换时下发控制码424
 */
public class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public ToggleSwitchListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also fires when the switch is set from code, not only when the user taps it.
        SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode, 424, 0, isChecked ? "true" : "");
    }

}
