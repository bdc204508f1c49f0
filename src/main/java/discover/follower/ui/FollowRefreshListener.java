/*
 * Reloads the follow/fan list from page 1 when the user pulls to refresh. Load-more is turned off
 * at once so it cannot advance the page during the 300 ms delay. FollowApi turns it back on when a
 * page of 20 or more rows arrives.
 */
package discover.follower.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.discover.follower.MineFollowActivity;

import app.log.Logger2;

/**
 * Pull-to-refresh listener — reloads page 1.
 */
public class FollowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MineFollowActivity activity;

    public FollowRefreshListener(MineFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adapter.setEnableLoadMore(false);
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                activity.requestBean.setPage(1);
                activity.requestBean.setSize(20);
                // The spinner is hidden here, before the request is sent, not when the response
                // comes back.
                activity.refreshLayout.setRefreshing(false);
                FollowPresenter presenter = activity.getPresenter();
                new FollowApi(presenter).loadFollowList(activity.requestBean, activity.followType);
            }

        }, 300);
    }
}
