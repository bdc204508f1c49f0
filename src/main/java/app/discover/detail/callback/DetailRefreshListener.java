/*
 * Pull-to-refresh handler that, after 300 ms, reloads comments from page 1 with size 20 through
 * MediaRepository.loadComments. Load-more is switched off first so that no next-page request
 * starts during the reload. loadComments switches it back on only when the first page returns at
 * least 20 rows.
 */
package app.discover.detail.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import app.log.Logger2;

public class DetailRefreshListener implements  SwipeRefreshLayout.OnRefreshListener{
    public final DiscoveryDetailedActivity activity;

    public DetailRefreshListener(DiscoveryDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.commandAdapter.setEnableLoadMore(false);
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                // Page 1 matters here: loadComments hands page 1 to adapter.replaceData() and every other
                // page to adapter.addData(). A refresh must not continue from the load-more page.
                activity.commentRequest.setPage(1);
                // The size matches DetailLoadMoreListener, so pages line up when loading more
                // after a refresh.
                activity.commentRequest.setSize(20);
                DetailedPresenter presenter = activity.getPresenter();
                MediaRepository repository = new MediaRepository(presenter);
                repository.loadComments(activity.commentRequest);
            }
        }, 300L);
    }
}
