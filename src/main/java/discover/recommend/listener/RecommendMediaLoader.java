/*
 * Posts the request bean as JSON to the hot-media endpoint and writes the reply into the recommend
 * activity's list. Page 1 replaces the data and later pages append to it. 20 or more items keep
 * load-more enabled, while fewer end it. The page is captured when the call starts, so the reply
 * is applied to the page that was asked for, and a failed load-more page is stepped back on the
 * shared bean.
 */
package discover.recommend.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;

public class RecommendMediaLoader {
    public final RecommendMediaPresenter presenter;

    public RecommendMediaLoader(RecommendMediaPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadRecommendList(MainUserMediaRequestBean requestBean) {
        if (requestBean == null) return;
        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/hot");
        request.body = GsonUtils.toJson(requestBean);
        final int requestPage = requestBean.getPage();
        // ActivityDialogFactory lets the callback drive the presenter's dialog. The flags match
        // the showLoading and showError parameters of the same HttpCallback constructor.
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter),true,true) {
            @Override
            public void onSuccess(String response) {
                DeviceMediaListBean bean = GsonUtils.fromJson(response, DeviceMediaListBean.class);
                if (bean == null) return;
                presenter.handleErrorCode(bean.getCode());
                DiscoveryRecommendActivity activity = presenter.getView();
                int page = requestPage;
                // Refreshing stops on every parsed reply, including non-200 codes.
                activity.refreshLayout.setRefreshing(false);
                // A non-200 code only closes the load-more spinner; the list keeps its items.
                if (bean.getCode() != 200) {
                    activity.adapter.loadMoreComplete();
                } else if (activity.adapter != null) {
                    // Uses the page captured at send time, not the bean's current page.
                    if (page == 1)
                        activity.adapter.replaceData(bean.getData());
                    else
                        activity.adapter.addData(bean.getData());

                    // Example: 20 items keep load-more enabled for the next page; 12 items, or
                    // null data, call loadMoreEnd(false).
                    if (bean.getData() != null && bean.getData().size() >= 20) {
                        if (bean.getData() != null || bean.getData().size() == 20) {
                            activity.adapter.loadMoreComplete();
                            activity.adapter.setEnableLoadMore(true);
                        }
                    } else {
                        activity.adapter.loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors mark load-more as failed and take its page back; the list and refresh
                // state are left untouched.
                dismissDialog();
                // Example: page 4 fails while the bean still reads 4, so it drops to 3 and the
                // next load-more retries 4. Page 1 is never stepped back.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                DiscoveryRecommendActivity activity = presenter.getView();
                if (activity != null && activity.adapter != null) activity.adapter.loadMoreFail();
            }
        });
    }
}
