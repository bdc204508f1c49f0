/*
 * Raises the fragment's confirmDialog by a bottom margin of 120 while the focused field has the
 * input method active, and resets it to 0 on focus loss. fragment.inputMethodManager must be set
 * before any focus change.
 */
package app.device.groupcombin;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class FragmentAlertFocusListener implements View.OnFocusChangeListener {
    public final DeviceGroupManagerFragment fragment;

    public FragmentAlertFocusListener(DeviceGroupManagerFragment fragment) {
       this.fragment=fragment;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        boolean isOpen = fragment.inputMethodManager.isActive();
        FspAlertView fspAlertView=fragment.confirmDialog;

        if (null!=fspAlertView){
            fspAlertView.setMarginBottom(isOpen && z ? 120 : 0);
        }

    }
}
