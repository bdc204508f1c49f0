/*
 * Turns the reply to a media-list request into a DeviceMediaListBean and hands it to a new
 * MediaListResultHandler for the presenter's MediaListActivity. A parsed reply first has its code
 * checked by the presenter and is then shown with that code. An unparseable reply is shown as null
 * with code 500.
 */
package app.device.mediatime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;

public class MediaListCallback extends HttpCallback<String> {
    public final MediaListHolder holder;

    public MediaListCallback(MediaListHolder holder, DialogProvider dialogProvider, boolean showDialog, boolean closedDialog) {
        super(dialogProvider, showDialog, closedDialog);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String t) {
        DeviceMediaListBean response = GsonUtils.fromJson(t, DeviceMediaListBean.class);
        if (response != null) {
            holder.presenter.handleErrorCode(response.getCode());
            new MediaListResultHandler(holder.presenter.getView()).showMediaList(response, response.getCode());
        } else {
            new MediaListResultHandler(holder.presenter.getView()).showMediaList(null, 500);
        }
    }

    @Override
    public void onError(ApiException error) {
        dismissDialog();
        // A network error passes an empty bean with code 500 instead of null, so the handler both
        // shows the failure toast and ends further loading; with null it would only toast.
        DeviceMediaListBean tmp=new DeviceMediaListBean();
        tmp.setCode(500);
        new MediaListResultHandler(holder.presenter.getView()).showMediaList(tmp,500);
    }
}
