/*
 * Fetches one page of cloud media for the material screen and feeds it into the activity's
 * adapter. loadMedia sends the shared request bean as JSON and captures its page and search text
 * at send time. This matters because later scroll, refresh, filter and search events change the
 * same bean before the reply arrives. Success either replaces the list for page 1 or appends to
 * it, then tells the adapter whether more pages exist. Failure steps the page back and marks
 * loading as failed.
 */
package app.discover.material.ui;

import android.text.TextUtils;

import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

import java.util.Objects;

public class MaterialMediaLoader {

    /**
     * Supplies the activity and error-code handling, and backs the dialog factory for each
     * request.
     */
    public final MaterialPresenter presenter;

    public MaterialMediaLoader(MaterialPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadMedia(final MainUserMediaRequestBean requestBean) {
        // A null bean sends no request and leaves the screen's loading state unchanged.
        if (requestBean == null) {
            return;
        }

        HttpRequest2 request = new HttpRequest2("/fan-api/api/find/cloud/media");
        request.body = GsonUtils.toJson(requestBean);
        // Captured so the reply can be matched to the page and search it asked for, even after the
        // bean has changed.
        final int requestPage = requestBean.getPage();
        final String requestSearch = requestBean.getSearch();
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            @Override
            public void onError(ApiException exception) {
                dismissDialog();
                // The page is rolled back only for later pages, and only if no newer request has
                // moved the bean on. For example, a failed page 4 restores 3, but a bean already
                // at 5 is left alone.
                if (requestPage > 1 && requestBean.getPage() == requestPage) {
                    requestBean.setPage(requestPage - 1);
                }
                finishLoading();
            }

            @Override
            public void onSuccess(String obj) {
                DeviceMediaListBean listBean = GsonUtils.fromJson(obj, DeviceMediaListBean.class);
                // An unparseable reply clears the refresh indicator and returns.
                if (listBean == null) {
                    finishLoading();
                    return;
                }
                // A reply for a search text that has changed since is dropped; the newer request
                // fills the list.
                if (!TextUtils.equals(requestSearch, requestBean.getSearch())) {
                    return;
                }
                // Error codes go to the presenter before the view is checked or the code is tested
                // for 200.
                presenter.handleErrorCode(listBean.getCode());
                int rspCode = listBean.getCode();

                DiscoveryMaterialActivity activity = presenter.getView();
                // Throws NullPointerException if the activity is no longer attached to the
                // presenter.
                Objects.requireNonNull(activity);

                // The page is the one read from the bean when the request was sent.
                int page = requestPage;
                // The refresh indicator is cleared for any parsed reply whose search still
                // matches, including non-200 codes.
                activity.swipeRefreshLayout.setRefreshing(false);
                if (rspCode != 200) {
                    activity.mediaAdapter.loadMoreComplete();
                    return;
                }

                if (activity.mediaAdapter == null) {
                    return;
                }

                // The captured page decides replace or append, so a later page bump on the bean
                // cannot turn a first-page reply into an append.
                if (page == 1) {
                    activity.mediaAdapter.replaceData(listBean.getData());
                } else {
                    activity.mediaAdapter.addData(listBean.getData());
                }

                // Less than a full page means there is nothing more to load
                if ((listBean.getData() == null || listBean.getData().size() < 20)
                        && (listBean.getData() == null || listBean.getData().size() != 20)) {
                    // Example: 13 items, or a null list, end paging with loadMoreEnd(false), while
                    // exactly 20 items keep paging open.
                    activity.mediaAdapter.loadMoreEnd(false);
                    return;
                }

                activity.mediaAdapter.loadMoreComplete();
                activity.mediaAdapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Shared end of the error and unparseable-reply paths: it stops the refresh spinner and shows
     * the adapter's load-more failure state, and does nothing once the activity is gone.
     */
    private void finishLoading() {
        DiscoveryMaterialActivity activity = presenter.getView();
        if (activity == null) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        if (activity.mediaAdapter != null) {
            activity.mediaAdapter.loadMoreFail();
        }
    }
}
