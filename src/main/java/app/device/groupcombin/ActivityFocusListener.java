/*
 * Moves the activity's cancelAlert dialog up while its text field has focus and the input method
 * is active, and back down otherwise. The activity's inputMethodManager must already be set, as
 * MenuClickListener does before attaching this listener.
 */
package app.device.groupcombin;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;

public class ActivityFocusListener implements View.OnFocusChangeListener {
    public final DeviceGroupDetailActivity activity;

    public ActivityFocusListener(DeviceGroupDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        boolean isOpen = this.activity.inputMethodManager.isActive();
        FspAlertView fspAlertView=this.activity.cancelAlert;

        if (null!=fspAlertView){
            // Example: gaining focus with the input method active gives a bottom margin of 120;
            // losing focus, or an inactive input method, gives 0.
            fspAlertView.setMarginBottom(isOpen && z ? 120 : 0);
        }

    }
}
