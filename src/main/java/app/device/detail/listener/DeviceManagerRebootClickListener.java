/*
 * Click handler that asks the user to confirm a device reboot. It replaces the fragment's
 * alertView with a new FspAlertView holding the reboot prompt, a cancel button and one confirm
 * button, then shows it. The user's choice goes to a DeviceActionConfirmListener bound to the
 * fragment.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;

public class DeviceManagerRebootClickListener implements View.OnClickListener {
    public final DeviceManagerFragment fragment;

    public DeviceManagerRebootClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any existing dialog is dismissed and is dropped. The null check below therefore always
        // passes, and every click builds a fresh dialog.
        if (fragment.alertView != null) {
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        if (fragment.alertView == null) {
            FspAlertView alert = new FspAlertView(CommonUtils.getString2(R.string.device_manager_reboot),
                    null,
                    CommonUtils.getString2(R.string.cancle),
                    new String[]{CommonUtils.getString2(R.string.sure_text)},
                    null,
                    fragment.getActivity(),
                    FspAlertView.Style.Alert,
                    new DeviceActionConfirmListener(fragment));
            alert.setCancelable(true);
            // The dialog is kept in the fragment so the next click can dismiss it before building
            // another.
            fragment.alertView = alert;
        }
        fragment.alertView.show();
    }
}
