/*
 * Handles a tap on a media row in one of two modes, chosen by the activity's startFlag. In pick
 * mode it opens a confirm dialog whose callback returns the media id to the caller and closes the
 * activity. In browse mode it opens either the discovery detail screen or the edit screen for the
 * tapped item.
 */
package app.branetro.ui;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;
import app.util2.ToastUtils;
import app.util.CommonUtils;

public class MediaItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BraneTroActivity activity;

    public MediaItemClickListener(BraneTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // A position at or past the end of the data list names no media item, so the tap is
        // ignored.
        if (pos >= activity.mediaAdapter.mData.size()) {
            return;
        }
        MediaInfoBean itemdata = (MediaInfoBean) adapter.mData.get(pos);
        Logger2.d(activity.TAG,activity.startFlag + ";" + itemdata.getId());
        if (activity.startFlag) {
            // List type 3 accepts only items whose type is 2; any other item shows a toast and
            // opens no dialog.
            if (activity.listType == 3 && itemdata.getType() != 2) {
                ToastUtils.show(activity, CommonUtils.getString2(R.string.video_wall_only_supports_video));
            } else {
                long mediaId = itemdata.getId();
                // Any earlier dialog is dismissed and dropped first, so the null check below
                // always builds a new dialog bound to this item's id.
                if (activity.alertView != null) {
                    activity.alertView.dismiss();
                    activity.alertView = null;
                }
                if (activity.alertView == null) {
                    activity.alertView = new FspAlertView(CommonUtils.getString2(R.string.device_list_meida_to_device), null
                            , CommonUtils.getString2(R.string.cancle)
                            , new String[]{CommonUtils.getString2(R.string.sure_text)}, null, activity, FspAlertView.Style.Alert
                            , new SelectMediaCallback(activity, mediaId));
                    activity.alertView.setCancelable(true);
                }
                activity.alertView.show();
            }
        } else {
            // In lists 12 and 9, items of type 2 open the discovery detail screen with a
            // DiscoveryMediaItemBean filled from the row. Every other item opens the edit screen
            // with its source set to 5.
            if ((activity.listType == 12 || 9 == activity.listType) && itemdata.getType() == 2) {
                DiscoveryMediaItemBean mediaItemBean = new DiscoveryMediaItemBean(0);
                mediaItemBean.fullDataByMediaInfo(itemdata);
                DiscoveryDetailedActivity.start(activity, mediaItemBean);
            } else {
                itemdata.setSourceFrom(5);
                ModifyMediaActivity.start(activity, itemdata);
            }
        }
    }
}
