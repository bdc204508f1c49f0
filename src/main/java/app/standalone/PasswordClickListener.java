/*
 * Shows a dialog for setting the device password, built from an inflated layout and kept in
 * fragment.alertView.
 */
package app.standalone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.util.CommonUtils;

public class PasswordClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public PasswordClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any dialog already showing is dismissed and cleared, so the null check below always
        // passes and each click builds a new dialog.
        if (fragment.alertView != null){
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        if (fragment.alertView == null) {
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.device_create_device_password_control, null);
            // The input method manager is fetched once and kept on the fragment for later clicks.
            if (fragment.inputMethodManager == null)
                fragment.inputMethodManager = (InputMethodManager)fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The dialog has one confirm button. PasswordDialogCallback is given the inflated
            // layout so it can read the entered fields.
            FspAlertView alertView = new FspAlertView(CommonUtils.getString2(R.string.set_device_password), null, null, null, new String[]{fragment.getString(R.string.sure_text)}, fragment.getActivity(), FspAlertView.Style.DIV, new PasswordDialogCallback(fragment, viewGroup));
            alertView.setCancelable(true);
            fragment.alertView = alertView;

            // The focus listener and the visible tip are set on the layout before it is added to
            // the dialog's content container and shown.
            viewGroup.findViewById(R.id.et_Name).setOnFocusChangeListener(new FocusAlertListener(fragment));
            viewGroup.findViewById(R.id.tv_password_tip).setVisibility(View.VISIBLE);
            //把自定义的布局添加到弹出框里面
            fragment.alertView.contentContainer.addView(viewGroup);
        }
        fragment.alertView.show();
    }
}
