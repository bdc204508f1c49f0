/*
 * Asks the IM connection for the device's current status by serial number, then opens
 * DeviceSystemUpgradeActivity for a result. It passes the fragment's device info under
 * ACTIVITY_START_PARAM.
 */
package app.device.detail.listener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

import im.netty.NettyImManager;

public class SystemUpgradeClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment ;

    public SystemUpgradeClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The status query goes out before the screen opens, so its reply can arrive while
        // DeviceSystemUpgradeActivity is showing.
        NettyImManager.getInstance().findDeviceStatu(fragment.deviceInfo.getSnCode()) ;
        FragmentActivity activity = fragment.getActivity();
        DeviceInfoBean deviceInfo = fragment.deviceInfo;
        Intent intent = new Intent(activity, DeviceSystemUpgradeActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
        // The host activity starts this screen, so the activity's onActivityResult receives
        // request code 0, not the fragment's.
        activity.startActivityForResult(intent, 0);
    }
}
