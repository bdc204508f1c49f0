/*
 * Fetches one page of replies by posting the request bean as JSON, then writes the result into the
 * detail activity's adapter. Page 1 replaces the list and later pages are appended. A page of 20
 * or more items keeps load-more open, and a shorter one ends it. On an error or a non-200 body,
 * the refresh spinner stops and load-more is marked failed through finishLoading.
 */
package app.discover.comment;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.discover.bean.CommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyRequestBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

// 获取发现菜单回复列表的Loader对象
public class CommentReplyLoader {
    public final CommentPresenter presenter;

    public CommentReplyLoader(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sends requestBean as JSON to the reply list endpoint. The callback uses the page captured
     * when the request was sent.
     */
    public void loadReplies(final MediaCommentReplyRequestBean requestBean) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/media/comment/reply/list");
        request.body = GsonUtils.toJson(requestBean);
        // The refresh and load-more listeners and the reply-post callback all pass
        // activity.replyRequest, so its page can change before this answer arrives.
        final int requestedPage = requestBean.getPage();
        request.execute(new HttpCallback<String>(null, false , false) {
            @Override
            public void onError(ApiException e) {
                dismissDialog();
                // This throws NullPointerException when the presenter has no view. Load-more's
                // page is taken back on failure.
                Objects.requireNonNull(presenter.getView());
                // The page is rolled back only past page 1, and only if nothing has moved it
                // since. For example, page 3 fails while the bean still says 3, so it becomes 2
                // and the next load-more asks for 3 again.
                if (requestedPage > 1 && requestBean.getPage() == requestedPage) {
                    requestBean.setPage(requestedPage - 1);
                }
                finishLoading();
            }

            @Override
            public void onSuccess(String s) {
                final CommentReplyResultBean bean = GsonUtils.fromJson(s, CommentReplyResultBean.class);
                if (bean.getCode() == 200) {
                    DiscoveryCommentDetailedActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    int code = bean.getCode();
                    // The page is the one that was sent with the request.
                    int page = requestedPage;
                    // 请求成功后的处理
                    if (code != 500) {
                        activity.swipeRefreshLayout.setRefreshing(false);//取消刷新状态
                        if (bean.getCode() != 200) {//失败！
                           activity.adapter.loadMoreComplete();
                        } else {//成功
                            if (activity.adapter != null) {
                                if (page == 1) {
                                    activity.adapter.replaceData(bean.getData());
                                } else {
                                    activity.adapter.addData(bean.getData());
                                }
                                // Twenty items, the page size the listeners set, keep load-more
                                // on. For example, 7 items on page 2 are appended and then
                                // loadMoreEnd(false) is called.
                                if (bean.getData() != null && bean.getData().size() >= 20) {
                                    //当前返回的数据量不少于默认加载量时候，页面就会显示"加载更多"
                                    if (bean.getData() != null || bean.getData().size() == 20) {
                                        activity.adapter.loadMoreComplete();
                                        activity.adapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    activity.adapter.loadMoreEnd(false);
                                }
                            }
                        }
                    }
                } else {
                    finishLoading();
                }

            }
        });
    }

    /**
     * Used by both the error and the non-200 paths to stop the refresh spinner and mark load-more
     * as failed. Throws NullPointerException when the presenter has no view.
     */
    private void finishLoading() {
        DiscoveryCommentDetailedActivity activity = presenter.getView();
        Objects.requireNonNull(activity);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.adapter.loadMoreFail();
    }
}
