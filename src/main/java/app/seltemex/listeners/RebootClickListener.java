/*
 * Asks for confirmation before a reboot. Each click dismisses any alert the fragment already
 * holds, builds a fresh FspAlertView with a cancel button and one confirm button, stores it in
 * fragment.alertView and shows it. The choice made in the alert goes to RebootConfirmCallback.
 */
package app.seltemex.listeners;

import android.view.View;

import app.util.CommonUtils;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * 重启
 */
public class RebootClickListener implements View.OnClickListener{

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public RebootClickListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any existing alert is dismissed and dropped first, so the null check below always passes
        // and each click builds a new dialog.
        if(fragment.alertView != null){
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        if(null == fragment.alertView){
            // The confirm text is the only entry in the array of other buttons.
            // RebootConfirmCallback acts only on position 0.
            FspAlertView alertView = new FspAlertView(CommonUtils.getString2(R.string.device_manager_reboot),
                    null,
                    CommonUtils.getString2(R.string.cancle),
                    new String[]{CommonUtils.getString2(R.string.sure_text)},
                    null,
                    fragment.getActivity(),
                    FspAlertView.Style.Alert,
                    new RebootConfirmCallback(fragment));
            alertView.setCancelable(true);
            fragment.alertView = alertView;
        }
        fragment.alertView.show();
    }
}
