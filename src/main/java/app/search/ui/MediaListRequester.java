/*
 * Fetches one page of cloud media search results and applies it to the SearchActivity list. The
 * search listeners set page, size and query on the activity's SearchRequestBean and call
 * requestMediaList. Page 1 replaces the list and later pages append to it; the number of items
 * returned decides whether more can load. If a request fails, the page increase made by load-more
 * is undone.
 */
package app.search.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.search.SearchActivity;
import com.belroria.ifan.module.search.SearchRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.Objects;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

/**
 * @Description: 搜索页媒体列表的请求
 */
public class MediaListRequester {

    /**
     * Source of the SearchActivity view and of error-code handling.
     */
    public final SearchPresenter presenter;

    public MediaListRequester(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Posts the request as JSON to the media list endpoint. The page is read from the request
     * when it is sent, so a later change to the request object does not affect the reply.
     */
    public void requestMediaList(SearchRequestBean searchRequest) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/media/cloud/media/list");
        String json = GsonUtils.toJson(searchRequest);
        request.body = json;
        // Captured now, because the listeners keep changing the same request object while this
        // call is in flight.
        final int requestedPage = searchRequest.getPage();
        HttpCallback<String> callback = new HttpCallback<String>(null, false, false) {
            @Override
            public void onError(ApiException e) {
                // On error the dialog is dismissed and the refresh indicator and load-more state
                // are ended.
                dismissDialog();
                // Steps the page back so the next load-more asks for the same page again. For
                // example, a failed page 3 request sets the page to 2, and load-more then adds 1
                // again. This is skipped for page 1, or if the page was changed meanwhile, for
                // example reset to 1 by a refresh.
                if (requestedPage > 1 && searchRequest.getPage() == requestedPage) {
                    searchRequest.setPage(requestedPage - 1);
                }
                SearchActivity view = Objects.requireNonNull(presenter.getView());
                view.refreshLayout.setRefreshing(false);
                if (view.adapter != null) {
                    view.adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String o) {
                DeviceMediaListBean bean = GsonUtils.fromJson(o, DeviceMediaListBean.class);
                // A reply that does not parse is dropped after the refresh indicator is stopped.
                if (null == bean) {
                    SearchActivity emptyView = presenter.getView();
                    if (emptyView != null) {
                        emptyView.refreshLayout.setRefreshing(false);
                        if (emptyView.adapter != null) {
                            emptyView.adapter.loadMoreFail();
                        }
                    }
                    return;
                }
                // The code goes to the presenter first, before the list is touched.
                presenter.handleErrorCode(bean.getCode());
                SearchActivity view = presenter.getView();
                // The page captured at send time decides between replace and append, not the page
                // as it is now.
                int page = requestedPage;
                view.refreshLayout.setRefreshing(false);
                // A non-200 reply only ends the load-more spinner and leaves the list as it is.
                if (bean.getCode() != 200) {
                    view.adapter.loadMoreComplete();
                } else {
                    BaseQuickAdapter adapter = view.adapter;
                    if (adapter != null) {
                        if (page == 1) {
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }
                        // 满一页时还可以继续加载更多, 否则已到末尾
                        if (bean.getData() != null && bean.getData().size() >= 20) {
                            if (bean.getData() != null || bean.getData().size() == 20) {
                                view.adapter.loadMoreComplete();
                                view.adapter.setEnableLoadMore(true);
                            }
                        } else {
                            view.adapter.loadMoreEnd(false);
                        }
                    }
                }
            }
        };
        request.execute(callback);
    }
}
