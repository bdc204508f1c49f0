/*
 * Opens a new text-input dialog prefilled with the device's current name. It wires the back key to
 * DialogKeyListener and the confirm and cancel buttons to DeviceRenameListener, which carries out
 * the rename.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

import app.util.CommonUtils;
import app.dialog.InputDialog;

/**
 *@Description: 修改设备名称点击事件
 */

public class DeviceRenameClickListener implements View.OnClickListener
{

    public final DeviceManagerFragment fragment;

    public DeviceRenameClickListener(DeviceManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Any earlier dialog is dismissed and dropped first, so the fragment holds at most one
        // rename dialog.
        if (fragment.inputDialog != null)
        {
            fragment.inputDialog.dismiss();
            fragment.inputDialog = null;
        }
        fragment.inputDialog = new InputDialog();
        fragment.inputDialog.show(fragment.getActivity(), CommonUtils.getString2(R.string.detail_manager_device_name), fragment.deviceInfo.getName());
        // Caps the input at 32 characters and preloads the current name.
        fragment.inputDialog.setInput(1, R.string.please_input_device_name, 32, fragment.deviceInfo.getName());
        fragment.inputDialog.setCancelable(true);
        fragment.inputDialog.setOnKeyListener(new DialogKeyListener(fragment));
        // The confirm handler reads fragment.deviceInfo when it is pressed, not when the dialog is
        // built.
        fragment.inputDialog.setOnButtonClickListener(new DeviceRenameListener(fragment));
    }
}
