/*
 * Reloads the media-time list from page 1 after a pull-to-refresh, after a 300 ms wait. It resets
 * the shared request bean's page, search text and page size of 200, then sends the bean as a
 * refresh request.
 */
package app.device.mediatime;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import app.log.Logger2;

public class MediaTimeRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    public final MediaTimeListActivity activity;

    public MediaTimeRefreshListener(MediaTimeListActivity activity){
        this.activity=activity;;
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off at once and again inside the delayed task, so it is not
        // offered while the refresh is pending.
        activity.adapter.setEnableLoadMore(false);
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                activity.adapter.setEnableLoadMore(false);
                activity.requestBean.setPage(1);
                activity.requestBean.setSearch("");
                activity.requestBean.setSize(200);
                new MediaTimePresenter(activity.getPresenter()).requestMediaTimes(activity.requestBean, true);
            }
        }, 300);
    }
}
