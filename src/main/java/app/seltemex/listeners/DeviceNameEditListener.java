/*
 * On click, opens a text input dialog prefilled with the current name from the fragment's
 * boxRatioDb. The dialog is kept in the fragment's loader field so the next click can close it.
 */
package app.seltemex.listeners;

import android.text.InputType;
import android.view.View;

import app.dialog.InputDialog;
import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

public class DeviceNameEditListener implements View.OnClickListener{

    public final SelteMexLocalManagerFragment fragment;

    public DeviceNameEditListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any dialog left over from a previous click is closed and dropped first, so the fragment
        // holds at most one.
        if (fragment.loader != null) {
            fragment.loader.dismiss();
            fragment.loader = null;
        }
        fragment.loader = new InputDialog();
        fragment.loader.show(fragment.getActivity(), CommonUtils.getString2(R.string.detail_manager_device_name), fragment.boxRatioDb.getName());
        fragment.loader.setInput(InputType.TYPE_CLASS_TEXT, R.string.please_input_device_name, 32, fragment.boxRatioDb.getName());
        fragment.loader.setCancelable(true);
        // The back-key handler and the confirm-button callback both get the fragment, because the
        // fragment owns the dialog through loader.
        fragment.loader.setOnKeyListener(new DismissOnBackListener(fragment));
        fragment.loader.setOnButtonClickListener(new DeviceNameCallback(fragment));
    }
}
