/*
 * Reloads the hot-media list from page 1 on pull-to-refresh. Load-more is turned off immediately
 * so it cannot advance the page during the 300 ms delay. The delayed task resets page, size,
 * search text and recommend, and HotMediaRequester turns load-more back on when a full page
 * arrives.
 */
package discover.hot.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;

import app.log.Logger2;

/**
 * Pull-to-refresh listener — reloads page 1.
 */
public class HotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DiscoveryHotActivity activity;

    public HotRefreshListener(DiscoveryHotActivity activity) {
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
                // Reading the search box here keeps a refresh in line with the search term
                // currently shown.
                String search = activity.searchEdit.getText().toString().trim();
                activity.requestBean.setSearch(search);
                activity.requestBean.setRecommend(1);
                HotPresenter presenter = activity.getPresenter();
                new HotMediaRequester(presenter).requestHotMedia(activity.requestBean);
            }
        }, 300);
    }
}
