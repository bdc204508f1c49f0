/*
 * Receives the rename dialog's result for the group manager fragment. An empty name is rejected
 * with a toast; any other name is sent as an update for the group's id through a new presenter
 * bound to the fragment.
 */
package app.device.groupcombin;

import android.text.TextUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.dialog.InputDialog;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class NameInputListener implements InputDialog.InputDialogListener {

    public final DeviceGroupManagerFragment fragment;

    public NameInputListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String name) {

        // TextUtils.isEmpty treats both null and zero-length text as empty; whitespace-only names
        // pass and are sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this.fragment.getActivity(), CommonUtils.getString2(R.string.device_name_not_null));
            return;
        }
        DeviceGroupManagerFragment deviceGroupManagerFragment = this.fragment;
        // A new presenter is made for each confirm and bound to the fragment before
        // DeviceNameUpdater sends through it.
        DeviceNamePresenter deviceNamePresenter = new DeviceNamePresenter();
        deviceNamePresenter.bindView(deviceGroupManagerFragment);
        DeviceNameUpdater nameUpdater=new DeviceNameUpdater(deviceNamePresenter);
        nameUpdater.updateName(fragment.groupBean.getId(), name, 4);
    }

    @Override
    public void onCancel() {
        // Cancelling only dismisses inputDialog and sends nothing.
        this.fragment.inputDialog.dismiss();
    }
}
