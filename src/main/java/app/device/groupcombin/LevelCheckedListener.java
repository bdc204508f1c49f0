/*
 * Sends a level command for the group when a level radio button is checked. Radio_high sends codes
 * 400 and 442, and radio_low sends 400 and 443, each with the group's id.
 */
package app.device.groupcombin;

import android.widget.RadioGroup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.util.CommonUtils;

/**
 * 级别选择
 */
public class LevelCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DeviceGroupManagerFragment fragment;

    public LevelCheckedListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as the -1 a RadioGroup reports when it is cleared, sends
        // nothing.
        switch (checkedId) {
            case R.id.radio_high:
                CommonUtils.sendMessage(400, 442, fragment.groupBean.getId(),0,6);
                break;
            case R.id.radio_low:
                CommonUtils.sendMessage(400, 443,fragment. groupBean.getId(),0,6);
                break;
        }
    }
}
