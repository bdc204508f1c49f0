/*
 * Applies one page of a media-time list reply to MediaTimeListActivity. It stops the refresh
 * spinner, replaces the list for page 1 or appends for later pages, and sets the load-more state.
 * The total argument carries the reply's result code, with 200 meaning success.
 */
package app.device.mediatime;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.mediatime.MediaTimeBean;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import java.util.List;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class MediaTimeListResultHandler {

    public final MediaTimeListActivity activity;

    public MediaTimeListResultHandler(MediaTimeListActivity activity) {
        this.activity = activity;
    }

    public void showResult(int total, List<MediaTimeBean> mediaTimeList, int page, boolean refresh) {
        // A null list means the request failed, so it is reported like any other failure.
        if (mediaTimeList == null) {
            activity.refreshLayout.setRefreshing(false);
            // The page counter is advanced before the request, so a failed page 3 sets it back to
            // 2 and the next load-more asks for 3 again. The equality test leaves the counter
            // alone if another request moved it in the meantime.
            if (page > 1 && activity.requestBean.getPage() == page) activity.requestBean.setPage(page - 1);
            activity.adapter.loadMoreFail();
            ToastUtils.show(activity, CommonUtils.getString2(R.string.http_request_fail));
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        if (total != 200) {
            activity.adapter.loadMoreComplete();
            ToastUtils.show(activity, CommonUtils.getString2(R.string.http_request_fail));
            return;
        }
        CommonUtils.sendMessage(300, 308, activity.requestBean.getDeviceId(), 0, 6);
        if (activity.adapter == null) {
            return;
        }
        if (page == 1) {
            // If the list passed in is the adapter's own data, clearing it first would empty both
            // lists, so the copy is skipped.
            if (mediaTimeList != activity.adapter.mData) {
                activity.adapter.mData.clear();
                activity.adapter.mData.addAll(mediaTimeList);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.addData(mediaTimeList);
        }
        // After a load-more page, when the list holds more than 6 rows, the view scrolls to the
        // last row.
        if (!refresh && activity.adapter.mData.size() > 6) {
            activity.recyclerView.smoothScrollToPosition(activity.adapter.mData.size() - 1);
        }

        // a page shorter than the page size means there is nothing more to load
        if (mediaTimeList.size() < 200) {
            activity.adapter.loadMoreEnd(false);
        } else {
            activity.adapter.loadMoreComplete();
            activity.adapter.setEnableLoadMore(true);
        }
    }
}
