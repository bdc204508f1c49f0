/*
 * Receives the rename dialog's result. An empty entry shows a toast and stops there. A non-empty
 * one binds a new DeviceNameHost to the fragment and has DeviceNameUpdater send the new name with
 * the device id and source value.
 */
package app.device.detail.listener;

import android.text.TextUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.dialog.InputDialog;

public class DeviceRenameListener implements InputDialog.InputDialogListener {
    public final DeviceManagerFragment fragment;

    public DeviceRenameListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String content) {
        // TextUtils.isEmpty treats both null and "" as empty, while whitespace-only text passes
        // through.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.device_name_not_null));
            return;
        }
        // A new host is created for each confirm and bound before the updater uses it.
        DeviceNameHost presenter = new DeviceNameHost();
        presenter.bindView(fragment);
        new DeviceNameUpdater(presenter).updateName(fragment.deviceInfo.getDeviceId(), content, fragment.deviceInfo.getSourceFrom());
    }

    @Override
    public void onCancel() {
        // Cancel only dismisses the dialog. fragment.inputDialog keeps pointing at it until the
        // next rename click replaces it.
        fragment.inputDialog.dismiss();
    }
}
