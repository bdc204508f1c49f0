/*
 * Logs the chosen position under the activity's TAG, then closes the activity's shared alertView,
 * whichever item of that alert was picked.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;

import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;

public class AlertDismissListener implements ItemCallback {
    public final DeviceSingleDetailActivity activity;

    public AlertDismissListener(DeviceSingleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object tag, int position) {
        ViewHelper.logValue("position=", position, activity.TAG);
        // The null and isShowing checks let this run safely when no alert was ever created or it
        // is already closed.
        if (activity.alertView != null && activity.alertView.isShowing()) {
            activity.alertView.dismiss();
        }
    }
}
