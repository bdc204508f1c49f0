/*
 * When the recommend list asks for more, it waits 300 ms on the refresh layout's handler. It then
 * moves the shared request bean to the next page, updates the search text, sets size 20 and
 * recommend 2, and loads it.
 */
package discover.recommend.listener;

import app.log.Logger2;

import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class RecommendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DiscoveryRecommendActivity activity;

    public RecommendLoadMoreListener(DiscoveryRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                // The page is advanced before the request. RecommendMediaLoader steps it back if
                // the request fails, for example from 3 to 2.
                activity.requestBean.setPage(activity.requestBean.getPage() + 1);
                activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
                activity.requestBean.setSize(20);
                // Refresh and the search watcher also set recommend 2 before loading.
                activity.requestBean.setRecommend(2);
                RecommendMediaPresenter presenter = activity.getPresenter();
                new RecommendMediaLoader(presenter).loadRecommendList(activity.requestBean);
            }
        }, 300);
    }
}
