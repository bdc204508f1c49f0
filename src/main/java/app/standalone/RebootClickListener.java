/*
 * Asks for confirmation before a reboot by showing an alert on the fragment. Each click dismisses
 * any alert still held in fragment.secondAlertView and builds a new one. After every click that
 * field holds this reboot prompt, replacing whatever it held before.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.util.CommonUtils;

public class RebootClickListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public RebootClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.secondAlertView != null) {
            fragment.secondAlertView.dismiss();
            fragment.secondAlertView = null;
        }
        if (fragment.secondAlertView == null) {
            FspAlertView alertView2 = new FspAlertView(CommonUtils.getString2(R.string.device_manager_reboot), null,
                    CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.sure)}, null, fragment.getContext(),
                    FspAlertView.Style.Alert, new RebootConfirmCallback(fragment));
            // The prompt is cancelable, so it can be dismissed without picking a button.
            alertView2.setCancelable(true);
            fragment.secondAlertView = alertView2;
        }
        fragment.secondAlertView.show();
    }
}
