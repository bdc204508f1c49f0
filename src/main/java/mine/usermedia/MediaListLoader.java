/*
 * Loads one page of the user's media by posting the shared request bean as JSON. On success it
 * fills the adapter: page 1 replaces the rows and later pages append. It enables more loading when
 * a full page of 20 comes back. On error it stops the refresh spinner and marks load-more as
 * failed.
 */
package mine.usermedia;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestNewBean;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;

import app.util2.GsonUtils;

import java.util.Objects;

public class MediaListLoader {
    
    public final MediaPresenter presenter;

    public MediaListLoader(MediaPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadMedia(MainUserMediaRequestNewBean request) {
        HttpRequest2 braneTroRequest = new HttpRequest2("/fan-api/api/media/otherMedia");
        braneTroRequest.body = GsonUtils.toJson(request);
        // The page is copied at send time because the request bean is shared and may be changed
        // before the reply arrives.
        final int requestPage = request.getPage();
        braneTroRequest.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            
            // Errors end the request, mark load-more as failed and take its page back, and leave the
            // items as they are.
            @Override public void onError(ApiException e) {
                dismissDialog();
                // For example, a failed page-3 load with the bean still at 3 sets it back to 2;
                // page 1 is never lowered, and a bean already moved to another page is left alone.
                if (requestPage > 1 && request.getPage() == requestPage) {
                    request.setPage(requestPage - 1);
                }
                MineUserMediaActivity activity = presenter.getView();
                if (null != activity) {
                    activity.swipeRefreshLayout.setRefreshing(false);
                    if (null != activity.mediaAdapter) {
                        activity.mediaAdapter.loadMoreFail();
                    }
                }
            }
            
            @Override public void onSuccess(String response) {
                DeviceMediaListBean bean = GsonUtils.fromJson(response, DeviceMediaListBean.class);
                if (null != bean) {
                    // Every decoded reply goes to handleErrorCode before the view is needed.
                    presenter.handleErrorCode(bean.getCode());
                    MineUserMediaActivity activity = presenter.getView();
                    Objects.requireNonNull(activity);
                    
                    int page = requestPage;
                    activity.swipeRefreshLayout.setRefreshing(false);
                    // A non-200 code ends the current load-more without changing the shown items.
                    if (bean.getCode() != 200) {
                        activity.mediaAdapter.loadMoreComplete();
                    } else {
                        if (null != activity.mediaAdapter) {
                            // Page 1 is a fresh or filtered load, so it replaces all rows; later
                            // pages are appended.
                            if (page == 1) {
                                activity.mediaAdapter.replaceData(bean.getData());
                            } else {
                                activity.mediaAdapter.addData(bean.getData());
                            }

                            // a full page means more items may follow
                            if ((null != bean.getData() && bean.getData().size() >= 20) || (null != bean.getData() && bean.getData().size() == 20)) {
                                activity.mediaAdapter.loadMoreComplete();
                                activity.mediaAdapter.setEnableLoadMore(true);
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
