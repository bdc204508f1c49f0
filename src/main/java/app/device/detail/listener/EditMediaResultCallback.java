/*
 * Receives the result of an edit-media HTTP request and passes a status code, the edited form and
 * its list position to ModifyMediaInfoUpdater, built on the presenter's view. Network errors and
 * unparseable responses are both reported as code 500, so the updater handles them as one failure.
 */
package app.device.detail.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.EditDeviceMediaForm;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

public class EditMediaResultCallback extends HttpCallback<String> {
    public final MediaRequester requester;
    public final EditDeviceMediaForm form;
    public final int position;

    public EditMediaResultCallback(MediaRequester requester, DialogProvider dialogProvider, boolean needDialog, boolean canCancel, EditDeviceMediaForm form, int position) {
        super(dialogProvider, needDialog, canCancel);
        this.requester = requester;
        this.form = form;
        this.position = position;
    }

    @Override
    public void onError(ApiException exception) {
        // The base class can show a progress dialog for this request, so it is closed before the
        // failure is reported.
        dismissDialog();
        new ModifyMediaInfoUpdater(requester.presenter.getView()).updateMediaForm(500,form,position);
    }

    @Override
    public void onSuccess(String response) {
        // A null result means the body could not be parsed into an ApiResult, which is treated the
        // same as a network error.
        ApiResult<String> apiResultBooleanApiResult = requester.presenter.parseResponse(response, String.class);
        if(apiResultBooleanApiResult == null){
            new ModifyMediaInfoUpdater(requester.presenter.getView()).updateMediaForm(500,form,position);
            return;
        }
        new ModifyMediaInfoUpdater(requester.presenter.getView()).updateMediaForm(apiResultBooleanApiResult.getCode(),form,position);
    }
}
