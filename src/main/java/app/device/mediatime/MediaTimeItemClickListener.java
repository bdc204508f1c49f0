/*
 * Reacts to taps on the delete icon inside a media-time row by asking for confirmation. Any dialog
 * still stored on the activity is dismissed and dropped first. A new cancelable alert is then
 * built for each tap, with a MediaTimeDelConfirmListener bound to this row's bean and position,
 * and it is kept in activity.alertView and shown.
 */
package app.device.mediatime;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.mediatime.MediaTimeBean;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;

public class MediaTimeItemClickListener implements BaseQuickAdapter.OnItemChildClickListener{
    public final MediaTimeListActivity activity;

    public MediaTimeItemClickListener(MediaTimeListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (R.id.iv_div_time_del==view.getId()){
            final MediaTimeBean bean = (MediaTimeBean) adapter.getItem(position);
            if (activity.alertView != null) {
                activity.alertView.dismiss();
                activity.alertView = null;
            }
            // The block above always leaves alertView null here, so this check always passes and a
            // new dialog is made for each tap.
            if (activity.alertView == null) {
                FspAlertView tmp = new FspAlertView(CommonUtils.getString2(R.string.sure_del_time_tip), null, CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null, activity, FspAlertView.Style.Alert, new MediaTimeDelConfirmListener(activity,bean,position));
                tmp.setCancelable(true);
                activity.alertView = tmp;
            }
            activity.alertView.show();
        }
    }
}
