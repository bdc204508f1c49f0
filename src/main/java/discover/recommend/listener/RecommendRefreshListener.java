/*
 * On pull-to-refresh, it disables load-more at once. After 300 ms it resets the shared request
 * bean to page 1, size 20, the current search text and recommend 2, stops the spinner and reloads.
 */
package discover.recommend.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;

import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;

public class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoveryRecommendActivity activity;

    public RecommendRefreshListener(DiscoveryRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the wait, so a scroll cannot ask for a later page meanwhile.
        // The loader turns it back on when a full page of 20 arrives.
        activity.adapter.setEnableLoadMore(false);
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                activity.requestBean.setPage(1);
                activity.requestBean.setSize(20);
                activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
                activity.requestBean.setRecommend(2);
                // The spinner stops before the request is sent, and the loader stops it again when
                // the reply arrives.
                activity.refreshLayout.setRefreshing(false);
                RecommendMediaPresenter presenter = activity.getPresenter();
                new RecommendMediaLoader(presenter).loadRecommendList(activity.requestBean);
            }
        }, 300);
    }
}
