/*
 * On a long press, shows a confirm dialog for the pressed row, and DeleteMediaConfirmCallback
 * receives the answer together with the row position. In list type 9 the message asks whether to
 * cancel the favorite; in other lists it asks the user to confirm deletion.
 */
package app.branetro.ui;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;

public class MediaItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

    public final BraneTroActivity activity;

    public MediaItemLongClickListener(BraneTroActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The previous dialog is always dismissed and cleared, so each long press builds a new
        // dialog that carries the current position.
        if (activity.confirmAlertView != null) {
            activity.confirmAlertView.dismiss();
            activity.confirmAlertView = null;
        }
        if (activity.confirmAlertView == null) {
            activity.confirmAlertView = new FspAlertView(CommonUtils.getString2(9 == activity.listType ? R.string.cancle_collect_sure_tip : R.string.sure_del_video_tip), null
                    , CommonUtils.getString2(R.string.no)
                    , new String[]{CommonUtils.getString2(R.string.sure)}, null, activity, FspAlertView.Style.Alert
                    , new DeleteMediaConfirmCallback(activity, position));
            activity.confirmAlertView.setCancelable(true);
        }
        activity.confirmAlertView.show();
        // Returning true consumes the long press so it is not handled further.
        return true;
    }
}
