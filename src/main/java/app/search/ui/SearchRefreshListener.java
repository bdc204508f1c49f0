/*
 * Reloads search results from page 1 on pull-to-refresh. Load-more is disabled at once; after 300
 * ms the shared request is reset to page 1, size 20 and the trimmed query, and sent.
 */
package app.search.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.search.SearchActivity;

import app.log.Logger2;

/**
 * @Description: 刷新的处理
 */
public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Turned off first so the list cannot ask for another page during the delay;
        // MediaListRequester turns it back on once a full page of 20 arrives.
        activity.adapter.setEnableLoadMore(false);
        activity.refreshLayout.postDelayed(() -> {
            Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
            activity.searchRequest.setPage(1);
            activity.searchRequest.setSize(20);
            activity.searchRequest.setSearch(activity.searchEdit.getText().toString().trim());
            MediaListRequester requester = new MediaListRequester(activity.getPresenter());
            requester.requestMediaList(activity.searchRequest);
        }, 300);
    }
}
