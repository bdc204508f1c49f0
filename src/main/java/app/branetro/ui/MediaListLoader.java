/*
 * Fetches one page of the user's media and pushes it into the activity's adapter. List type 9
 * posts a favorites request built from page, size and a region id kept in shared preferences, and
 * every other type posts the shared request bean as it is. Both branches handle replies the same
 * way: page 1 replaces the data, later pages append, and a page of 20 or more keeps load-more on
 * while a shorter page ends it. On failure, the page that the load-more listener advanced is
 * rolled back so the same page is requested again.
 */
package app.branetro.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.mine.branetro.MainCollectRequestBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.base.ActivityDialogFactory;

public class MediaListLoader {

    public final BraneTroPresenter presenter;

    public MediaListLoader(BraneTroPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null bean returns at once, with no request sent and no change to the refresh or load-more
     * indicators.
     */
    public void loadMedia(MainUserMediaRequestBean requestBean, int listType) {

        if (requestBean == null){

            return;
        }

        // The favorites request carries only page, size and region id, so search text and the
        // filter fields on the request bean are not sent for this list.
        if (listType == 9) {
            //收藏列表

            MainCollectRequestBean mainCollectRequestBean = new MainCollectRequestBean();
            mainCollectRequestBean.setPage(requestBean.getPage());
            mainCollectRequestBean.setSize(requestBean.getSize());

            mainCollectRequestBean.setRequestId(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", ""));
            HttpRequest2 request = new HttpRequest2("/fan-api/api/media/collect");

            request.body = GsonUtils.toJson(mainCollectRequestBean);
            // The page is captured before the async call, because the shared bean can be advanced
            // by another load before this reply arrives.
            final int requestPage = requestBean.getPage();

            request.execute(new HttpCallback<String>(new ActivityDialogFactory(this.presenter), true, true) {

                @Override
                public void onError(final ApiException e) {
                    dismissDialog();
                    // The page is rolled back only if the bean still holds this request's page.
                    // For example, a failed page 3 puts the bean back to 2, so the next load-more
                    // asks for 3 again. Page 1 is never lowered, and a page set by a newer request
                    // is left alone.
                    if (requestPage > 1 && requestBean.getPage() == requestPage) {
                        requestBean.setPage(requestPage - 1);
                    }
                    BraneTroActivity activity = presenter.getView();
                    // The view may be gone by the time the error arrives, and then there is
                    // nothing left to update.
                    if (activity == null) return;
                    activity.swipeRefreshLayout.setRefreshing(false);
                    activity.mediaAdapter.loadMoreFail();
                }

                @Override
                public void onSuccess(String t) {


                    DeviceMediaListBean deviceMediaListBean = GsonUtils.fromJson(t, DeviceMediaListBean.class);

                    if (deviceMediaListBean != null) {
                        // The presenter receives the reply code before the list is touched, for
                        // every code including 200.
                        presenter.handleErrorCode(deviceMediaListBean.getCode());

                        BraneTroActivity activity = presenter.getView();
                        // The page is the one sent with the request, so page 1 replaces the list
                        // and later pages append to it.
                        int page = requestPage;
                        activity.swipeRefreshLayout.setRefreshing(false);
                        // A non-200 reply stops the load-more spinner but keeps the rows already
                        // shown.
                        if (deviceMediaListBean.getCode() != 200) {
                            activity.mediaAdapter.loadMoreComplete();
                        } else {
                            BaseQuickAdapter adapter = activity.mediaAdapter;
                            if (adapter != null) {
                                if (page == 1) {
                                    adapter.setNewData(deviceMediaListBean.getData());
                                } else {
                                    adapter.addData(deviceMediaListBean.getData());
                                }
                                // A page of 20 or more rows may be followed by more, so load-more
                                // stays on; fewer rows or no data marks the end, e.g. 13 rows ends
                                // paging.
                                if (deviceMediaListBean.getData() != null && deviceMediaListBean.getData().size() >= 20) {
                                    if (deviceMediaListBean.getData() != null || deviceMediaListBean.getData().size() == 20) {
                                        activity.mediaAdapter.loadMoreComplete();
                                        activity.mediaAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    activity.mediaAdapter.loadMoreEnd(false);
                                }
                            }
                        }
                    }

                }

            });

        } else {

            HttpRequest2 request = new HttpRequest2("/fan-api/api/user/media");

            // The whole shared bean is sent, so page, size, search text and the three fields set
            // by the filter listener all reach the server.
            request.body = GsonUtils.toJson(requestBean);
            final int requestPage = requestBean.getPage();

            request.execute(new HttpCallback<String>(new ActivityDialogFactory(this.presenter), true, true) {

                @Override
                public void onError(final ApiException e) {
                    dismissDialog();
                    if (requestPage > 1 && requestBean.getPage() == requestPage) {
                        requestBean.setPage(requestPage - 1);
                    }
                    BraneTroActivity activity = presenter.getView();
                    if (activity == null) return;
                    activity.swipeRefreshLayout.setRefreshing(false);
                    activity.mediaAdapter.loadMoreFail();
                }

                @Override
                public void onSuccess(String t) {


                    DeviceMediaListBean deviceMediaListBean = GsonUtils.fromJson(t, DeviceMediaListBean.class);

                    if (deviceMediaListBean != null) {
                        presenter.handleErrorCode(deviceMediaListBean.getCode());

                        BraneTroActivity activity = presenter.getView();
                        // Paging works as in the favorites branch, using the captured page rather
                        // than the bean's current value: page 1 replaces the list and any other
                        // page appends.
                        int page = requestPage;
                        activity.swipeRefreshLayout.setRefreshing(false);
                        if (deviceMediaListBean.getCode() != 200) {
                            activity.mediaAdapter.loadMoreComplete();
                        } else {
                            BaseQuickAdapter adapter = activity.mediaAdapter;
                            if (adapter != null) {
                                if (page == 1) {
                                    adapter.setNewData(deviceMediaListBean.getData());
                                } else {
                                    adapter.addData(deviceMediaListBean.getData());
                                }
                                if (deviceMediaListBean.getData() != null && deviceMediaListBean.getData().size() >= 20) {
                                    if (deviceMediaListBean.getData() != null || deviceMediaListBean.getData().size() == 20) {
                                        activity.mediaAdapter.loadMoreComplete();
                                        activity.mediaAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    activity.mediaAdapter.loadMoreEnd(false);
                                }
                            }
                        }
                    }

                }

            });
        }
    }

}
