/*
 * Loads the next hot-media page when the adapter asks for more. After 300 ms it advances the
 * shared request bean's page and re-reads the search box, then sends the request through
 * HotMediaRequester, which lowers the page again if the request fails.
 */
package discover.hot.ui;

import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

/**
 * Load-more listener — fetches the next page at {@code page+1}.
 */
public class HotLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final DiscoveryHotActivity activity;

    public HotLoadMoreListener(DiscoveryHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                activity.requestBean.setPage(activity.requestBean.getPage() + 1);
                activity.requestBean.setSize(20);
                // The search text is read again here so the next page matches what the box shows
                // now. recommend is set to 1, as in the refresh and filter requests.
                String search = activity.searchEdit.getText().toString().trim();
                activity.requestBean.setSearch(search);
                activity.requestBean.setRecommend(1);

                HotPresenter presenter = activity.getPresenter();
                new HotMediaRequester(presenter).requestHotMedia(activity.requestBean);
            }

        }, 300);
    }
}
