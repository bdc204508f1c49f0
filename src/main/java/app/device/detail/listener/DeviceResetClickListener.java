/*
 * Shows a yes/no alert for the fragment's device and sends message 400/432 for that device id when
 * the sure button is picked. The alert is stored in fragment.alertView so that later clicks can
 * dismiss it before building another.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;

/**
 *@Description: 恢复出厂设置
 */

public class DeviceResetClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment;

    public DeviceResetClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The old alert is dismissed and cleared here, so the block below builds a new alert on
        // every click.
        if (fragment.alertView != null) {
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        if (fragment.alertView == null) {
            FspAlertView view = new FspAlertView(CommonUtils.getString2(R.string.device_manager_device_reset_tip), null,
                    CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)},
                    null, fragment.getContext(), FspAlertView.Style.Alert,
                    new ItemCallback() {
                        @Override
                        public void onItemAction(Object tag, int position) {
                            // Position 0 is the first and only entry of the button array, the sure
                            // label, and the device id is read when it is tapped.
                            if (position == 0) {
                                CommonUtils.sendDefaultMessage(400, 432, fragment.deviceInfo.getDeviceId(), 0);
                            }
                        }
                    });
            // Lets the user close the alert without choosing either button.
            view.setCancelable(true);
            fragment.alertView = view;
        }
        fragment.alertView.show();
    }
}
