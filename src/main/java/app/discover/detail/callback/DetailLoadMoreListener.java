/*
 * When the comment list asks for more rows, waits 300 ms and then requests the next page through
 * MediaRepository.loadComments. It increments the page in place on activity.commentRequest, the
 * bean it shares with DetailRefreshListener. For example, page 1 becomes 2 before sending. If that
 * request fails, loadComments steps the page back to 1, so the next attempt asks for page 2 again.
 */
package app.discover.detail.callback;

import com.belroria.ifan.module.discover.bean.MediaCommentRequestBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class DetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    public final DiscoveryDetailedActivity activity;

    public DetailLoadMoreListener(DiscoveryDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                        MediaCommentRequestBean request = activity.commentRequest;
                        // The page is raised before sending. Size 20 matches loadComments, which
                        // keeps load-more enabled only after a page of 20 or more rows.
                        request.setPage( request.getPage() + 1);
                        activity.commentRequest.setSize(20);
                        DetailedPresenter presenter = activity.getPresenter();
                        // A new repository is made per call, since it holds nothing but the
                        // presenter.
                        MediaRepository repository = new MediaRepository(presenter);
                        repository.loadComments(activity.commentRequest);
                    }
                }, 300L);
    }
}
