/*
 * Sends the follow, unfollow and list-page requests for the follow/fan screen and routes each
 * response to the view the presenter holds when the response arrives. subscribe and unsubscribe
 * post the row's user id as JSON. On a 200 result they pass that code to FollowItemUpdater, which
 * flips the row's follow state; on error they pass 500, which the updater ignores. loadFollowList
 * picks its endpoint from followType and replaces or appends adapter rows depending on the page
 * the request was sent with. On failure it steps the shared request bean's page back so the next
 * load-more retries the same page.
 */
package discover.follower.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.AttentionPersionRequestBean;
import com.belroria.ifan.module.discover.follower.MineFollowActivity;
import com.belroria.ifan.module.discover.follower.MineFollowItemBean;
import com.belroria.ifan.module.discover.follower.MineFollowListBean;
import com.belroria.ifan.module.discover.follower.MineFollowRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;

/**
 * Network layer for the mine-following / mine-fan list screen. Holds the
 * presenter, reports response codes to it and updates its view (follow
 * state via {@link FollowItemUpdater}).
 */
public class FollowApi {

    /**
     * Every callback looks up the view through this presenter at response time instead of keeping
     * an activity reference from when the request was sent.
     */
    public final FollowPresenter presenter;

    public FollowApi(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * position is an index into adapter.mData, and it is handed unchanged to FollowItemUpdater,
     * which adds the header count itself.
     */
    public void subscribe(final MineFollowItemBean mineFollowItemBean, int position) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/user/subscribeuser");
        AttentionPersionRequestBean attentionPersionRequestBean = new AttentionPersionRequestBean(mineFollowItemBean.getUserId());
        request.body = GsonUtils.toJson(attentionPersionRequestBean);
        final int finalPosition = position;
        request.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String obj) {
                String data = (String) obj;
                ApiResult result = GsonUtils.fromJson(data, ApiResult.class);
                // A body that parses to null or carries a code other than 200 leaves the row as it
                // was, and nothing else happens in this callback.
                if (result != null && result.getCode() == 200) {
                    //关注成功
                    MineFollowActivity view = presenter.getView();
                    new FollowItemUpdater(view).updateFollowState(mineFollowItemBean, result.getCode(), finalPosition);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                MineFollowActivity view = presenter.getView();
                // FollowItemUpdater returns at once on 500, so a failed request leaves the item's
                // follow fields and the row untouched.
                new FollowItemUpdater(view).updateFollowState(mineFollowItemBean, 500, finalPosition);
            }

        });
    }

    /**
     * Identical to subscribe apart from the endpoint: FollowItemUpdater, not this method, decides
     * which way the state flips, so both methods hand it the same 200 code.
     */
    public void unsubscribe(final MineFollowItemBean mineFollowItemBean, int position) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/user/unsubscribe");
        AttentionPersionRequestBean attentionPersionRequestBean = new AttentionPersionRequestBean(mineFollowItemBean.getUserId());
        request.body = GsonUtils.toJson(attentionPersionRequestBean);
        final int finalPosition = position;
        request.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String obj) {
                String data = (String) obj;
                ApiResult result = GsonUtils.fromJson(data, ApiResult.class);
                if (result != null && result.getCode() == 200) {
                    //取消关注
                    MineFollowActivity view = presenter.getView();
                    new FollowItemUpdater(view).updateFollowState(mineFollowItemBean, result.getCode(), finalPosition);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                MineFollowActivity view = presenter.getView();
                new FollowItemUpdater(view).updateFollowState(mineFollowItemBean, 500, finalPosition);

            }

        });
    }

    public void loadFollowList(final MineFollowRequestBean requestBean, int followType) {
        String url = "/fan-api/api/user/follow";
        // Only 11 selects the fan endpoint; 10 or any other value requests the follow list.
        if (followType == 11)
            url = "/fan-api/api/user/fan";

        HttpRequest2 request = new HttpRequest2(url);
        request.body = GsonUtils.toJson(requestBean);
        ActivityDialogFactory dialogFactory = new ActivityDialogFactory(presenter);
        // Copied now because the load-more and refresh listeners change the same request bean
        // while this request is in flight, and both callbacks must act on the page that was
        // actually sent.
        final int requestPage = requestBean.getPage();
        request.execute(new HttpCallback<String>(dialogFactory, true, true) {
            @Override
            public void onSuccess(String obj) {
                String data = (String) obj;
                MineFollowListBean result = GsonUtils.fromJson(data, MineFollowListBean.class);
                if (result != null) {
                    // Every parsed code, including 200, goes to handleErrorCode before the view is
                    // touched.
                    presenter.handleErrorCode(result.getCode());
                    MineFollowActivity view = presenter.getView();
                    int page = requestPage;
                    view.refreshLayout.setRefreshing(false);
                    if (result.getCode() != 200) {
                        view.adapter.loadMoreComplete();
                    } else {
                        BaseQuickAdapter adapter = view.adapter;
                        if (adapter != null) {
                            // Page 1 replaces all rows, and any later page appends. Example: a
                            // request sent for page 3 appends its rows even if a refresh has
                            // meanwhile set the bean back to 1.
                            if (page == 1) {
                                adapter.replaceData(result.getData());
                            } else {
                                adapter.addData(result.getData());
                            }
                            // A page of 20 or more rows keeps load-more on. Fewer rows, or null
                            // data, calls loadMoreEnd. Example: 20 rows lets the next load-more
                            // ask for page+1, while 7 rows ends paging.
                            if (result.getData() != null && result.getData().size() >= 20) {
                                if (result.getData() != null || result.getData().size() == 20) {
                                    view.adapter.loadMoreComplete();
                                    view.adapter.setEnableLoadMore(true);
                                }
                            } else {
                                view.adapter.loadMoreEnd(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                // Undoes the increment made by FollowLoadMoreListener, but only for a page above 1
                // and only while the bean still holds the failed page. Example: page 4 fails with
                // the bean still at 4, so the bean becomes 3 and the next load-more asks for 4
                // again.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                MineFollowActivity view = presenter.getView();
                // The view may be gone when a late error arrives, and then nothing below is
                // touched.
                if (view == null) return;
                view.refreshLayout.setRefreshing(false);
                view.adapter.loadMoreFail();
            }
        });
    }
}
