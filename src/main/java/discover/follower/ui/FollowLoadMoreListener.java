/*
 * Answers the adapter's request for more rows. After a 300 ms delay on the refresh layout, it
 * advances the activity's shared request bean to the next page, fixes the size at 20 and asks
 * FollowApi for that page. The page is incremented before the request is sent, and loadFollowList
 * lowers it again if the request fails.
 */
package discover.follower.ui;

import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

/**
 * Load-more listener — fetches the next page at {@code page+1}.
 */
public class FollowLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final MineFollowActivity activity;

    public FollowLoadMoreListener(MineFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                // This changes the bean the activity keeps, so refresh and load-more share one
                // page counter. A size of 20 matches the full-page threshold that FollowApi uses
                // to keep load-more on.
                activity.requestBean.setPage(activity.requestBean.getPage() + 1);
                activity.requestBean.setSize(20);

                FollowPresenter presenter = activity.getPresenter();
                new FollowApi(presenter).loadFollowList(activity.requestBean, activity.followType);
            }

        }, 300);
    }
}
