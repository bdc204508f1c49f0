/*
 * Posts the search-and-paging request bean as JSON to the other-media endpoint and applies the
 * reply to the original-media activity's list. Page 1 replaces the adapter's data and later pages
 * append to it. A page of 20 or more items keeps load-more open, while a shorter one ends it. The
 * page number is captured when the call starts, so the reply is applied to the page that was asked
 * for even if the shared bean changes meanwhile.
 */
package discover.original.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;

public class OriginalMediaLoader {
    public final OriginalMediaPresenter presenter;

    public OriginalMediaLoader(OriginalMediaPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadOriginalList(MainUserMediaRequestBean requestBean) {
        if (requestBean == null) return;
        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/otherMedia");
        request.body = GsonUtils.toJson(requestBean);
        final int requestPage = requestBean.getPage();
        // ActivityDialogFactory wraps the presenter so the callback can show and dismiss its
        // dialog. The two flags match the showLoading and showError parameters
        // OriginalMediaResponseCallback passes to the same constructor.
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            @Override
            public void onError(ApiException e) {
                // Errors stop the refresh, mark load-more as failed and take its page back; the
                // list data is left untouched.
                dismissDialog();
                // Example: a load-more for page 3 fails while the bean still reads 3, so it drops
                // to 2 and the next load-more asks for 3 again. If a refresh or search has already
                // reset the bean, it is left alone.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                DiscoveryMineOriginalActivity activity = presenter.getView();
                // The view can be gone when the reply arrives; then nothing else is touched.
                if (activity == null) return;
                activity.refreshLayout.setRefreshing(false);
                if (activity.adapter != null) activity.adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String response) {
                DeviceMediaListBean bean = GsonUtils.fromJson(response, DeviceMediaListBean.class);
                if (bean == null) return;
                // handleErrorCode sees every parsed code, including non-200 ones, before this
                // method checks it.
                presenter.handleErrorCode(bean.getCode());
                DiscoveryMineOriginalActivity activity = presenter.getView();
                int page = requestPage;
                // Size is reset to 20 on each success, the same page size the threshold below
                // relies on.
                activity.requestBean.setSize(20);
                activity.refreshLayout.setRefreshing(false);
                // A non-200 code only closes the current load-more spinner; the list keeps its
                // items.
                if (bean.getCode() != 200) {
                    activity.adapter.loadMoreComplete();
                } else if (activity.adapter != null) {
                    if (page == 1)
                        activity.adapter.replaceData(bean.getData());
                    else
                        activity.adapter.addData(bean.getData());

                    // Example: 20 items back means more may exist, so load-more stays enabled. 7
                    // items, or null data, means the last page, and loadMoreEnd(false) closes it.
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
        });
    }
}
