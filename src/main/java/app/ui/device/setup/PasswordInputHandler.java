/*
 * Checks the password typed into the dialog and writes it to the connected device over Bluetooth;
 * the device's reply goes to BleWriteResponseHandler.
 */
package app.ui.device.setup;

import android.text.TextUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.dialog.InputDialog.InputDialogListener;
import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

import uuids.UuidConstants;

public class PasswordInputHandler implements InputDialogListener {

    public final ApNetCombinModelActivity activity;

    public PasswordInputHandler(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String password) {

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.password_not_null));
        } else {
            // A password needs at least six characters; for example "12345" is rejected here and
            // nothing is written.
            if (password.length() < 6) {
                ToastUtils.show(activity, CommonUtils.getString2(R.string.device_password_min_text));

            } else {
                // The password is sent behind a fixed prefix and saved right away;
                // BleWriteResponseHandler clears the saved value if the device rejects it.
                String orderPassword = "CodE1:" + password;
                activity.bluetoothClient.write(activity.deviceAddress, UuidConstants.primaryUuid,
                        UuidConstants.secondaryUuid,
                        orderPassword.getBytes(), new BleWriteResponseHandler(activity));
                ViewHelper.putString(SpUtils.getInstance().prefs,
                        "SharedPrefe_StandAlonePassword", password);
            }
        }
    }

    @Override
    public void onCancel() {
        // Cancelling closes both the dialog and the activity, so setup cannot go on without a
        // password.
        activity.passwordDialog.dismiss();
        activity.finish();
    }
}
