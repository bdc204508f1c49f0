/*
 * Sends a bodyless control message with codes 400 and 419 for the fragment's device on each click.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;

public class DeviceControlClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment ;

    public DeviceControlClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The device id is read at click time, so the message targets whichever device the
        // fragment holds then.
        CommonUtils.sendDefaultMessage(400, 419, fragment.deviceInfo.getDeviceId(), 0L) ;
    }

}
