/*
 * Fetches one page of a device's media list over HTTP and forwards the result to
 * MediaListResultHandler for the presenter's DeviceMediaFragment view. The request bean is sent as
 * a JSON body to an endpoint chosen by source value. A failed call becomes an empty bean with code
 * 500. A successful reply first passes its code to presenter.handleErrorCode.
 */
package app.device.detail.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.bean.DeviceMediaListRequestBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.util2.GsonUtils;

public class MediaListLoader {
    public final MediaPresenter presenter;

    public MediaListLoader(MediaPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadMedia(DeviceMediaListRequestBean request, int sourceFrom, final boolean refresh) {
        // A null request sends nothing and leaves the view unchanged.
        if (request == null) {
            return;
        }
        String path = null;
        // 根据来源选择媒体列表接口
        switch (sourceFrom) {
            case 2:
                path = "/fan-api/api/device/media";
                break;
            case 3:
                path = "/fan-api/api/device/splice/media";
                break;
            case 4:
                path = "/fan-api/api/device/cluster/media";
                break;
            default:
        }
        HttpRequest2 rq = new HttpRequest2(path);
        rq.body = GsonUtils.toJson(request);
        // The callback gets no dialog provider, and both of its flags are false.
        rq.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onError(ApiException ex) {
                dismissDialog();
                // The error path shows page 0 with refresh false, using an otherwise empty bean
                // whose code is 500.
                DeviceMediaListBean empty = new DeviceMediaListBean();
                empty.setCode(500);
                new MediaListResultHandler((DeviceMediaFragment) presenter.getView()).showMediaList(empty, 0, false);
            }

            @Override
            public void onSuccess(String object) {
                DeviceMediaListBean model = GsonUtils.fromJson(object, DeviceMediaListBean.class);
                // A reply that parses to null returns without updating the view or handling any
                // code.
                if (model == null) {
                    return;
                }
                //错误码处理
                presenter.handleErrorCode(model.getCode());
                // request.getPage() is read when the reply arrives, so changing the bean after
                // loadMedia would change the page shown.
                new MediaListResultHandler((DeviceMediaFragment) presenter.getView()).showMediaList(model, request.getPage(), refresh);
            }
        });
    }
}
