/*
 * Chooses which LED check screen to open from the device status cached in CommunicationManager.
 * Nothing opens until a status has arrived.
 */
package app.standalone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.module.point.LedCheckActivity;
import com.belroria.ifan.module.point.LedCheckiFanActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import im.websocket.CommunicationManager;

public class LedCheckClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public LedCheckClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatuPro.DeviceStatu deviceStatu = CommunicationManager.getInstance().deviceStatu;
        if (deviceStatu == null)
            return;
        // The count check guards get(0). When the first entry's device name equals the iFAN2
        // constant, LedCheckActivity opens. An empty list or any other name opens
        // LedCheckiFanActivity.
        if (deviceStatu.getDivTimeCount() > 0 && deviceStatu.getDivTimeList().get(0).getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
            Activity activity = fragment.getActivity();
            activity.startActivity(new Intent(activity, LedCheckActivity.class));
        } else {
            Activity activity = fragment.getActivity();
            activity.startActivity(new Intent(activity, LedCheckiFanActivity.class));
        }
    }
}
