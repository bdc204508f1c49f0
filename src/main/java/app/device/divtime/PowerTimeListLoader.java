/*
 * Fetches one page of time periods for the list screen. load maps the request bean's sourceFrom to
 * the list endpoint and posts the bean as JSON. Every outcome goes to a new PowerTimeListUpdater
 * over the presenter's current view: a network error, an unparsable reply, a null or code-500
 * result, or a normal reply. The page number and the refresh flag b travel with each call. The
 * updater uses them to tell a first page from an appended one and to step the page back after a
 * failure.
 */
package app.device.divtime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;
import com.belroria.ifan.module.device.divtime.PowerTimeListRequestBean;
import com.belroria.ifan.module.device.divtime.PowerTimeListResponseBean;

import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;

public class PowerTimeListLoader {
    public final PowerTimeListPresenter presenter;

    public PowerTimeListLoader(PowerTimeListPresenter presenter) {
        this.presenter=presenter;
    }

    /**
     * b is true when called from pull-to-refresh and false from load-more; load only forwards it
     * to the updater.
     */
    public void load(PowerTimeListRequestBean requestBeanFinal, boolean b) {
        String urlStr = null;
        switch (requestBeanFinal.getSourceFrom()){
            case 2:
                urlStr = "/fan-api/api/device/media/time";
                break;
            case 3:
                urlStr = "/fan-api/api/device/splice/media/time";
                break;
            case 4:
                urlStr = "/fan-api/api/device/cluster/media/time";
                break;
            default:
                break;
        }
        HttpRequest2 request2 = new HttpRequest2(urlStr);
        String postData = GsonUtils.toJson(requestBeanFinal);
        request2.body = postData;
        // The bean is shared with the list's listeners, so its page is taken when it is sent.
        final int page = requestBeanFinal.getPage();
        HttpCallback httpCallback = new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            @Override
            public void onError(ApiException e) {
                // A network failure is reported as code 500 with no list, so the updater stops the
                // spinner and may roll the page back. For example, a failed load of page 3 resets
                // requestBean to page 2 if the bean still reads 3.
                dismissDialog();
                PowerTimeListActivity view = presenter.getView();
                PowerTimeListUpdater listUpdater=new PowerTimeListUpdater(view);
                listUpdater.onListLoaded(500, null,page,b);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    PowerTimeListResponseBean responseBean = GsonUtils.fromJson(response, PowerTimeListResponseBean.class);
                    // A null result or code 500 is treated as failure, and the updater gets 500
                    // with a null list, which only stops the spinner and load-more. Other codes pass through
                    // handleErrorCode and reach the updater with the server's data.
                    if (responseBean != null && responseBean.getCode() != 500) {
                        presenter.handleErrorCode(responseBean.getCode());
                        PowerTimeListActivity view = presenter.getView();
                        PowerTimeListUpdater listUpdater=new PowerTimeListUpdater(view);
                        listUpdater.onListLoaded(responseBean.getCode(), responseBean.getData(),page,b);
                    } else {
                        PowerTimeListActivity view = presenter.getView();
                        PowerTimeListUpdater listUpdater=new PowerTimeListUpdater(view);
                        listUpdater.onListLoaded(500, null,page,b);

                    }
                } catch (Exception e) {
                    // A parse exception takes the same failure path as a code-500 reply.
                    e.printStackTrace();
                    PowerTimeListActivity view = presenter.getView();
                    PowerTimeListUpdater listUpdater=new PowerTimeListUpdater(view);
                    listUpdater.onListLoaded(500, null,page,b);
                }
            }
        };

        request2.execute(httpCallback);
    }
}
