package app.device.groupcombin;

import android.view.View;

import app.util.CommonUtils;
import app.widget.InputDialog;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

/**
 * Opens the name editor for the group.
 */
public class DeviceNameEditClickListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public DeviceNameEditClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An earlier input dialog is dismissed and cleared, so repeated clicks never stack
        // dialogs.
        if (fragment.presenter2 != null) {
            fragment.presenter2.dismiss();
            fragment.presenter2 = null;
        }
        fragment.presenter2 = new InputDialog();
        fragment.presenter2.showDialog(fragment.getActivity(), CommonUtils.getString2(R.string.detail_manager_device_name), fragment.groupBean.getName());
        // The group's current name is passed here too, so the input starts filled.
        fragment.presenter2.setInputConfig(1, R.string.please_input_device_name, 32, fragment.groupBean.getName());
        fragment.presenter2.setCancelable(true);
        fragment.presenter2.setOnKeyListener(new KeyDismissListener(fragment));
        // Saving the name is left to NameInputListener. This click only opens the dialog.
        fragment.presenter2.setOnButtonClickListener(new NameInputListener(fragment));
    }
}
