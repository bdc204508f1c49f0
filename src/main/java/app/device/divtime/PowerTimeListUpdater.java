package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;

import java.util.List;

import app.util.CommonUtils;

public class PowerTimeListUpdater {
    public final PowerTimeListActivity activity;
    public PowerTimeListUpdater(PowerTimeListActivity activity) {
        this.activity=activity;
    }

    /**
     * Applies one loaded page. b is true for a refresh. A null list stops the spinner, marks
     * load-more as failed and takes its page back, then returns.
     */
    public void onListLoaded(int code, List list, int page, boolean b) {
        activity.swipeRefreshLayout.setRefreshing(false);
        if(list==null){
            if (page > 1 && activity.requestBean.getPage() == page) activity.requestBean.setPage(page - 1);
            if(activity.adapter!=null) activity.adapter.loadMoreFail();
            return;
        }
        if (code== 200) {
            // On 200, the 300/308 message for the current device is sent even when the adapter is
            // null.
            CommonUtils.sendMessage(300, 308, activity.requestBean.getDeviceId(), 0L, 1);
            if(activity.adapter==null) return;
            if(page==1){
                if(list!=activity.adapter.mData){
                    activity.adapter.mData.clear();
                    activity.adapter.mData.addAll(list);
                }
                activity.adapter.notifyDataSetChanged();
            }else {
                activity.adapter.addData(list);
            }
            // Scrolling happens only when there are more than 6 entries.
            if (!b &&activity.adapter.mData.size() > 6) {// scroll to the last entry unless this was a refresh
                activity.recyclerView.smoothScrollToPosition(activity.adapter.mData.size() - 1);
            }
            // The page size is 200, so a page with fewer than 200 entries ends paging.
            if(list.size()<200){
                activity.adapter.loadMoreEnd(false);
            }else{
                activity.adapter.loadMoreComplete();
                activity.adapter.setEnableLoadMore(true);
            }
        }else{
            activity.adapter.loadMoreComplete();
        }
    }
}
