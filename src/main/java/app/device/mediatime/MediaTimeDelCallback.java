/*
 * Handles the reply to deleting one media-time entry; MediaTimeDelConfirmListener builds it with
 * the row position. It reaches MediaTimeListActivity through a MediaTimePresenter, whose own
 * presenter parses the reply and supplies the view. Every outcome logs its code and, when a
 * request bean is present, sends the device message. If the activity's list and adapter both
 * exist, code 200 removes the row. Any other outcome (an unparseable reply, another code or a
 * network error) shows the request-failure toast.
 */
package app.device.mediatime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class MediaTimeDelCallback extends HttpCallback<String> {
    public final MediaTimePresenter presenter;
    public final int position;

    public MediaTimeDelCallback(MediaTimePresenter presenter, DialogProvider dialogProvider, boolean showDialog, boolean closedDialog,int position){
        super(dialogProvider,showDialog,closedDialog);
        this.presenter=presenter;
        this.position=position;
    }

    @Override
    public void onSuccess(String t) {
        // presenter.presenter is needed because this class holds the MediaTimePresenter wrapper,
        // not the MediaTimeListPresenter that parses and owns the view.
        ApiResult apiResult = presenter.presenter.parseResponse(t, String.class);
        if (apiResult == null) {
            MediaTimeListActivity view = presenter.presenter.getView();
            Logger2.d(view.TAG, "mediaTimeDelResult=" + 500 + ";pos=" + position);
            if (view.requestBean != null) {
                CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 6);
            }
            if (view.beanList == null || view.adapter == null) {
                return;
            }
            handleFail(view);
        } else {
            MediaTimeListActivity view = presenter.presenter.getView();
            Logger2.d(view.TAG, "mediaTimeDelResult=" + apiResult.getCode() + ";pos=" + position);
            if (view.requestBean != null) {
                CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 6);
            }
            if (view.beanList == null || view.adapter == null) {
                return;
            }
            if (apiResult.getCode()==200){
                // A position past the end, left over from a list that shrank after the dialog was
                // opened, is skipped instead of removed.
                if (position < view.adapter.mData.size()) {
                    view.adapter.remove(position);
                }
            }else {
                handleFail(view);
            }

        }

    }

    @Override
    public void onError(ApiException error) {
        dismissDialog();
        MediaTimeListActivity view = presenter.presenter.getView();
        Logger2.d(view.TAG, "mediaTimeDelResult=" + 500 + ";pos=" + position);
        if (view.requestBean != null) {
            CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 6);
        }
        if (view.beanList == null || view.adapter == null) {
            return;
        }
       handleFail(view);
    }

    /**
     * Only shows a toast; the list is not changed, so the row stays visible after a failed delete.
     */
    private void handleFail(MediaTimeListActivity view) {
        ToastUtils.show(view, CommonUtils.getString2(R.string.http_request_fail));
    }
}
