/*
 * Fetches a page of media-time entries for a device and routes every outcome to
 * MediaTimeListResultHandler. It wraps a MediaTimeListPresenter, which supplies the view and the
 * dialog factory and checks error codes. Before sending, it stores the user id from shared
 * preferences in the request bean (0 when none is stored), serializes the bean as the body, and
 * picks the path from the bean's type. An unparseable reply, a code 500, a thrown exception and a
 * network error all reach showResult with code 500 and a null list.
 */
package app.device.mediatime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.mediatime.MediaTimeListRequestBean;
import com.belroria.ifan.module.device.mediatime.MediaTimeListResponseBean;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;
import app.util2.SpUtils;

public class MediaTimePresenter {
    public final MediaTimeListPresenter presenter;

    public MediaTimePresenter(MediaTimeListPresenter presenter) {
        this.presenter = presenter;
    }

    public void requestMediaTimes(final MediaTimeListRequestBean requestBean, final boolean refresh) {
        requestBean.setUserId(SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L));
        int type = requestBean.getType();
        // only the cluster types 3, 4, 5 and 8 have an endpoint
        String requestUrl = type != 3 && type != 4 && type != 5 && type != 8 ? null : "/fan-api/api/device/cluster/media/time";

        HttpRequest2 request = new HttpRequest2(requestUrl);
        request.body = GsonUtils.toJson(requestBean);
        // requestBean is shared with the activity, so the page is taken when the request is sent
        // and a page change made in between is not seen for the list shown.
        final int page = requestBean.getPage();
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter),true, true) {
            @Override
            public void onSuccess(String response) {
                try {
                    MediaTimeListResponseBean bean = GsonUtils.fromJson(response, MediaTimeListResponseBean.class);
                    // Every failure path passes a null list, which showResult reports as a failure.
                    if (bean == null) {
                        new MediaTimeListResultHandler(presenter.getView()).showResult(500, null, page, refresh);
                        return;
                    }
                        if (bean.getCode() == 500){
                            new MediaTimeListResultHandler(presenter.getView()).showResult(500, null, page, refresh);
                        }else {
                            // Other codes go through handleErrorCode and then to showResult with
                            // the reply's list. A non-200 code that comes with a list therefore
                            // gets the plain failure toast instead of the null-list path.
                            presenter.handleErrorCode(bean.getCode());
                            new MediaTimeListResultHandler(presenter.getView()).showResult(bean.getCode(), bean.getData(), page, refresh);
                        }
                }catch (Exception e){
                    e.printStackTrace();
                    new MediaTimeListResultHandler(presenter.getView()).showResult(500, null, page, refresh);
                }

            }

            @Override
            public void onError(ApiException error) {
                dismissDialog();
                new MediaTimeListResultHandler(presenter.getView()).showResult(500, null, page, refresh);
            }
        });

    }

}
