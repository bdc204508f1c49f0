/*
 * Handles taps on child views of the time-period rows; only the delete icon iv_div_time_del
 * reacts. For the tapped row it builds a confirmation FspAlertView, stores it in the activity's
 * alertView field and shows it. PowerTimeDeleteConfirm carries the row's bean and adapter position
 * on to the delete request.
 */
package app.device.divtime;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.divtime.PowerTimeBean;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;

public class PowerTimeDeleteClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final PowerTimeListActivity activity;

    public PowerTimeDeleteClickListener(PowerTimeListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()){
            case R.id.iv_div_time_del:
                final int finalPosition = i;
                final PowerTimeBean bean = (PowerTimeBean) baseQuickAdapter.getItem(i);
                // Any alert still on the activity is dismissed and cleared first. The alert shown
                // is therefore always built for this row, not one left bound to an earlier row's
                // bean and position.
                if (null != activity.alertView) {
                    activity.alertView.dismiss();
                    activity.alertView = null;
                }
                if(activity.alertView == null) {
                    FspAlertView alertView = new FspAlertView(CommonUtils.getString2(R.string.sure_del_time_tip), null,  CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null, activity,
                            FspAlertView.Style.Alert, new PowerTimeDeleteConfirm(activity,bean,finalPosition));
                    alertView.setCancelable(true);
                    activity.alertView =alertView;
                }
                activity.alertView.show();

        }
    }
}
