package app.groups.handlers;

import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.beans.medias.MediaRecordBean;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;

/**
 * <p>Handles device media loading callbacks and updates the UI accordingly.</p>
 */
public class GroupDeviceDetailMediaHandler {

    public final GroupDeviceDetailActivity activity;

    public GroupDeviceDetailMediaHandler(GroupDeviceDetailActivity activity) {
        this.activity = activity;
    }

    /** Called when device media records have been loaded. */
    public void onMediaRecordsLoaded(MediaRecordBean bean, int loadMode) {
        Logger2.d("GroupDeviceDetailActivity", String.valueOf(bean.getCode()));

        // Only 500 counts as failure. The page index is then left untouched, the refresh
        // indicator is stopped and load-more shows its retry row; every other code is treated as success.
        if (bean.getCode() == 500) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.device_detail_get_media_fail));
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.mediaAdapter.setEnableLoadMore(true);
            activity.mediaAdapter.loadMoreFail();
            return;
        }

        if (loadMode == 1) {
            activity.mediaAdapter.replaceData(bean.getRecords());
        } else {
            activity.mediaAdapter.addData(bean.getRecords());
        }

        // Advanced only after a successful load, so the next load-more request for pageIndex + 1
        // fetches the following page. With pageIndex 2, that is page 3.
        activity.pageIndex++;
        activity.swipeRefreshLayout.setRefreshing(false);

        activity.deviceMediaNumTextView.setText(
                CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, bean.getTotal()));

        // Fewer records than a full page: the last page has been reached
        if (bean.getRecords().size() < activity.pageSize) {
            activity.mediaAdapter.setEnableLoadMore(false);
            activity.mediaAdapter.loadMoreEnd(true);
        } else {
            activity.mediaAdapter.setEnableLoadMore(true);
            activity.mediaAdapter.loadMoreComplete();
        }
    }
}
