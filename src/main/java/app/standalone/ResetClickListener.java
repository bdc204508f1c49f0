/*
 * Asks for confirmation before sending the device reset signal. The action sheet is kept in
 * fragment.secondAlertView.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;
import im.websocket.CommunicationManager;

public class ResetClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public ResetClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An existing sheet is dismissed and cleared, so the check below always builds a new one
        // for each click.
        if (fragment.secondAlertView != null){
            fragment.secondAlertView.dismiss();
            fragment.secondAlertView = null;
        }
        if (fragment.secondAlertView == null) {
            // The sheet has a title, a tip message, "no" as its cancel text, and one "sure" item.
            FspAlertView alertView = new FspAlertView(CommonUtils.getString2(R.string.device_manager_device_reset), CommonUtils.getString2(R.string.device_manager_device_reset_tip), CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null, fragment.getContext(), FspAlertView.Style.ActionSheet, new ItemCallback() {
                @Override
                public void onItemAction(Object source, int position) {
                    // The single "sure" item is position 0 and sends signal 432 of module 400.
                    // Other positions send nothing.
                    if(position==0){
                        CommunicationManager.getInstance().sendSignalMessage(400, 432);
                    }
                }
            });
            alertView.setCancelable(true);
            fragment.secondAlertView = alertView;
        }
        fragment.secondAlertView.show();
    }
}
