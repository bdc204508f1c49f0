/*
 * Answers the adapter's load-more request by waiting 300 ms on the swipe layout. It then moves the
 * activity's shared reply request to the next page with size 20 and loads it through a new
 * CommentReplyLoader. That loader reads the page when it sends the request, and on a request error
 * it steps the page back one.
 */
package app.discover.comment;

import app.log.Logger2;

import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DiscoveryCommentDetailedActivity activity;

    public CommentLoadMoreListener(DiscoveryCommentDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                activity.replyRequest.setPage(activity.replyRequest.getPage() + 1);
                activity.replyRequest.setSize(20);
                new CommentReplyLoader(activity.getPresenter()).loadReplies(activity.replyRequest);
            }
        }, 300);
    }
}
