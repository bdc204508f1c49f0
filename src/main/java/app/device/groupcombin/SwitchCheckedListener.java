/*
 * Sends an on or off command for the group whenever the switch changes, passing the group's id.
 * Checked sends codes 400 and 401, and unchecked sends 400 and 402.
 */
package app.device.groupcombin;

import android.widget.CompoundButton;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.util.CommonUtils;

/**
 * 开关选择
 */
public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceGroupManagerFragment fragment;

    public SwitchCheckedListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calling setChecked in code also triggers this listener and sends the matching command.
        CommonUtils.sendMessage(400, isChecked ? 401 : 402, fragment.groupBean.getId(),0,6);
    }
}
