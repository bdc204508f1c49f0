/*
 * Sends the fragment's device a bare control code when a radio button in the group is checked: 442
 * for radio_high and 443 for radio_low. It uses sendControlCode rather than sendDeviceControl.
 */
package app.seltemex.listeners;

import android.widget.RadioGroup;

import app.device.status.SelteMexClientManager;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * 高/低档位选择
 */
public class LightLevelListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public LightLevelListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id sends nothing. This includes -1, which the group reports when it is
        // cleared.
        switch (checkedId){
            case R.id.radio_high:
                SelteMexClientManager.getInstance().sendControlCode(fragment.snCode, 442);
                break;
            case R.id.radio_low:
                SelteMexClientManager.getInstance().sendControlCode(fragment.snCode, 443);
                break;
        }
    }
}
