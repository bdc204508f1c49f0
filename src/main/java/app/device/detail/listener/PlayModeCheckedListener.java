/*
 * Switches a device's play mode when a radio button is picked. It loads the device's stored status
 * row by serial number, sends the matching command to the device, records a mode number on the row
 * and saves it through CommonUtils.
 */
package app.device.detail.listener;

import android.widget.RadioGroup;

import app.util.CommonUtils;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import org.litepal.LitePal;

public class PlayModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final DeviceManagerFragment fragment;

    public PlayModeCheckedListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        NetDeviceStatuInfoDb statuInfoDb = LitePal.where("deviceSn = ? ", fragment.deviceInfo.getSnCode()).find(NetDeviceStatuInfoDb.class).get(0);
        // radio_random sends 406 and stores 3, radio_div sends 407 and stores 2, radio_sequential
        // sends 408 and stores 1. Any other id sends nothing, but the row is still saved
        // unchanged.
        switch (checkId) {
            case R.id.radio_random:
                CommonUtils.sendDefaultMessage(400, 406,
                        fragment.deviceInfo.getDeviceId(), 0L);
                statuInfoDb.setPlayMode(3);
                break;
            case R.id.radio_div:
                CommonUtils.sendDefaultMessage(400, 407,
                        fragment.deviceInfo.getDeviceId(), 0L);
                statuInfoDb.setPlayMode(2);
                break;
            case R.id.radio_sequential:
                CommonUtils.sendDefaultMessage(400, 408,
                        fragment.deviceInfo.getDeviceId(), 0L);
                statuInfoDb.setPlayMode(1);
                break;
        }
        CommonUtils.saveNetDeviceStatuInfo(statuInfoDb);
    }
}
