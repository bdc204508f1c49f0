/*
 * Sends one hot-media list request built from the shared request bean and applies the response to
 * the presenter's current view. Page 1 replaces the adapter's rows and later pages append. A page
 * of 20 or more rows keeps load-more on, and a shorter one ends it. On error it lowers the bean's
 * page so the next load-more retries, and it stops the refresh and load-more indicators.
 */
package discover.hot.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;

/**
 * Network layer for the hot-media discovery screen. Holds the presenter
 * and updates the presenter's view with the results.
 */
public class HotMediaRequester {

    public final HotPresenter presenter;

    public HotMediaRequester(HotPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestHotMedia(final MainUserMediaRequestBean requestBean) {
        // A null bean sends nothing and leaves the indicators as they are.
        if (requestBean == null) {
            return;
        }
        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/hot");
        request.body = GsonUtils.toJson(requestBean);
        ActivityDialogFactory dialogFactory = new ActivityDialogFactory(presenter);
        // Copied now because the refresh, load-more, filter and search listeners all change the
        // same bean while this request is in flight.
        final int requestPage = requestBean.getPage();
        request.execute(new HttpCallback<String>(dialogFactory, true, true) {
            @Override
            public void onSuccess(String obj) {
                String data = (String) obj;
                DeviceMediaListBean result = GsonUtils.fromJson(data, DeviceMediaListBean.class);
                if (result != null) {
                    // Every parsed code goes to handleErrorCode first. On a code other than 200
                    // the rows stay as they are, and only the load-more indicator is completed.
                    presenter.handleErrorCode(result.getCode());
                    DiscoveryHotActivity view = presenter.getView();
                    int page = requestPage;
                    view.refreshLayout.setRefreshing(false);
                    if (result.getCode() != 200) {
                        view.adapter.loadMoreComplete();
                    } else {
                        BaseQuickAdapter adapter = view.adapter;
                        if (adapter != null) {
                            // Page 1 and later pages take different adapter calls. The page is
                            // the one the request was sent with.
                            if (page == 1) {
                                adapter.replaceData(result.getData());
                            } else {
                                adapter.addData(result.getData());
                            }
                            // Example: 20 rows keeps load-more on, so the next load-more asks for
                            // page+1. 0 to 19 rows, or null data, calls loadMoreEnd.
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
                // Only a later page is lowered, and only while no other listener has changed the
                // page. Example: page 5 fails with the bean still at 5, so the bean is set to 4.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                DiscoveryHotActivity view = presenter.getView();
                // The view can be gone when a late error arrives, and then nothing is updated.
                if (view == null) return;
                view.refreshLayout.setRefreshing(false);
                if (view.adapter != null) {
                    view.adapter.loadMoreFail();
                }
            }

        });
    }
}
