/*
 * Alert item callback that logs the chosen position and closes the activity's moreAlert when it is
 * showing, whichever button was pressed.
 */
package app.device.groupcombin;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;

import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;

public class AlertDismissCallback implements ItemCallback {
    public final DeviceGroupDetailActivity activity;

    public AlertDismissCallback(DeviceGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object parent, int position) {
        String tag = this.activity.TAG;
        ViewHelper.logValue("position=", position, tag);
        FspAlertView fspAlertView = this.activity.moreAlert;
        // The isShowing check keeps dismiss from running on an alert that is absent or already
        // closed.
        if (null != fspAlertView && fspAlertView.isShowing()) {
            this.activity.moreAlert.dismiss();
        }
    }
}
