/*
 * Sends a mode command for the group when a mode radio button is checked, passing the group's id.
 * Radio_sequential sends codes 400 and 408, radio_random sends 400 and 406, and radio_div sends
 * 400 and 407.
 */
package app.device.groupcombin;

import android.widget.RadioGroup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.util.CommonUtils;

/**
 * 模式选择
 */
public class ModeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DeviceGroupManagerFragment fragment;

    public ModeCheckedListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unmatched id sends nothing. Checking a button in code also fires this listener, so
        // its command is sent too.
        switch (checkedId) {
            case R.id.radio_sequential:
                CommonUtils.sendMessage(400, 408, fragment.groupBean.getId(),0,6);
                break;
            case R.id.radio_random:
                CommonUtils.sendMessage(400, 406,fragment. groupBean.getId(),0,6);
                break;
            case R.id.radio_div:
                CommonUtils.sendMessage(400, 407,fragment. groupBean.getId(),0,6);
                break;
        }
    }
}
