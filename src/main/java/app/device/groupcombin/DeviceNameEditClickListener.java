/*
 * Shows a fresh input dialog for renaming the current group, titled with the device name string
 * and prefilled with the group's current name. Any dialog the fragment already holds is dismissed
 * and dropped first, so the fragment references only one at a time. Key presses go to
 * KeyDismissListener and button clicks go to NameInputListener, both bound to the same fragment.
 */
package app.device.groupcombin;

import android.view.View;

import app.util.CommonUtils;
import app.dialog.InputDialog;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class DeviceNameEditClickListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public DeviceNameEditClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.inputDialog != null) {
            fragment.inputDialog.dismiss();
            fragment.inputDialog = null;
        }
        fragment.inputDialog = new InputDialog();
        fragment.inputDialog.show(fragment.getActivity(), CommonUtils.getString2(R.string.detail_manager_device_name), fragment.groupBean.getName());
        fragment.inputDialog.setInput(1, R.string.please_input_device_name, 32, fragment.groupBean.getName());
        fragment.inputDialog.setCancelable(true);
        fragment.inputDialog.setOnKeyListener(new KeyDismissListener(fragment));
        fragment.inputDialog.setOnButtonClickListener(new NameInputListener(fragment));
    }
}
