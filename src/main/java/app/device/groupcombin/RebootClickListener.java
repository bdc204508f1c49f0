/*
 * Shows a reboot confirmation dialog for the group manager fragment; GroupRequestCallback handles
 * the dialog's buttons.
 */
package app.device.groupcombin;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.util.CommonUtils;

/**
 * 重启
 */
public class RebootClickListener implements View.OnClickListener {
    public final DeviceGroupManagerFragment fragment;

    public RebootClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A dialog left from an earlier click is dismissed and cleared first. The null check below
        // therefore always passes, and each click builds a new dialog.
        if (fragment.alertDialog != null) {
            fragment.alertDialog.dismiss();
            fragment.alertDialog = null;
        }

        if (fragment.alertDialog == null) {
            // Only the confirm button reaches GroupRequestCallback. With setCancelable(true),
            // back closes the dialog without confirming.
            FspAlertView alertDialog = new FspAlertView(CommonUtils.getString2(R.string.device_manager_reboot), null, CommonUtils.getString2(R.string.no),
                    new String[]{CommonUtils.getString2(R.string.sure)}, null, fragment.getActivity(), FspAlertView.Style.Alert, new GroupRequestCallback(fragment));
            alertDialog.setCancelable(true);
            // The dialog is stored on the fragment so the next click can close it before showing a
            // new one.
            fragment.alertDialog = alertDialog;
        }
        fragment.alertDialog.show();
    }
}
