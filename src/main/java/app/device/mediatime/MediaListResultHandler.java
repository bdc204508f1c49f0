/*
 * Shows a fetched media list in MediaListActivity and marks as checked each media whose URL
 * matches one in the activity's inputMedia. The list arrives as one page, so every path past a
 * null response ends further loading.
 */
package app.device.mediatime;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.device.mediatime.MediaListActivity;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class MediaListResultHandler {

    public final MediaListActivity activity;

    public MediaListResultHandler(MediaListActivity activity) {
        this.activity = activity;
    }

    public void showMediaList(DeviceMediaListBean response, int code) {
        // A null response only toasts. A 500 response toasts and then, since it is not 200, also
        // takes the branch below that ends loading.
        if (response == null) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.device_detail_get_media_fail));
            return;
        } else if (response.getCode() == 500) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.device_detail_get_media_fail));
        }

        if (response.getCode() != 200) {
            activity.adapter.loadMoreComplete();
            activity.adapter.loadMoreEnd(true);
            activity.adapter.setEnableLoadMore(false);
            return;
        }
        if (activity.adapter == null) return;
        // mediaList is cleared first so that a repeated response does not add its items twice.
        activity.mediaList.clear();

        if (response.getData() != null && !response.getData().isEmpty()) {
            for (MediaInfoBean media : response.getData()) {
                // keep the selection of media that were passed in
                if (activity.inputMedia != null) {
                    for (MediaInfoBean selected : activity.inputMedia) {
                        // Matching is by URL rather than by object, so freshly parsed media
                        // objects pick up the marks of the passed-in ones.
                        if (selected.getUrl().equals(media.getUrl())) {
                            media.setChecked(true);
                        }
                    }
                }
                activity.mediaList.add(media);
            }
        }
        activity.adapter.replaceData(activity.mediaList);
        activity.adapter.loadMoreComplete();
        activity.adapter.loadMoreEnd(true);
        activity.adapter.setEnableLoadMore(false);

        activity.updateSelectAllState(activity.adapter.mData);
    }
}
