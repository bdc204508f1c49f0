/*
 * Reloads the reply list from the first page on a pull-to-refresh. Load-more is switched off at
 * once, and after a 300 ms delay the activity's shared reply request is reset to page 1 and size
 * 20. The request then goes to a new CommentReplyLoader, whose success path turns load-more back
 * on when a full page returns.
 */
package app.discover.comment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;

import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

public class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoveryCommentDetailedActivity activity;

    public CommentRefreshListener(DiscoveryCommentDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.adapter.setEnableLoadMore(false);
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG,"swipeLayout.onRefresh.postDelayed");
                activity.replyRequest.setPage(1);
                activity.replyRequest.setSize(20);
                new CommentReplyLoader(activity.getPresenter()).loadReplies(activity.replyRequest);
            }
        }, 300);
    }
}
