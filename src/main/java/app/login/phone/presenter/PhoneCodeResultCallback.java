/*
 * Parses a phone login reply into an untyped ApiResult, logs it, and passes its code to a
 * PhoneResultHandler on the presenter's PhoneFragment. Its body matches PhoneCodeResponseCallback
 * exactly. An ApiException only dismisses the dialog.
 */
package app.login.phone.presenter;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.login.PhoneFragment;

import app.login.handler.PhoneResultHandler;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.log.Logger2;

public class PhoneCodeResultCallback extends HttpCallback<String> {
    /**
     * Wraps the PhonePresenter and is read only when the reply arrives.
     */
    public final PhonePresenterHolder holder;

    public PhoneCodeResultCallback(PhonePresenterHolder holder, DialogProvider provider, boolean show,
                                   boolean cancel) {
        super(provider, show, cancel);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult result = GsonUtils.fromJson(s, ApiResult.class);
        // The log is written under the BasePresenter tag.
        Logger2.d("BasePresenter", "response=" + result);
        // Cast because PhonePresenter's view type is not generic; the view is fetched at reply
        // time. An unparseable body is reported like code 500.
        PhoneFragment phoneFragment = (PhoneFragment) holder.presenter.getView();
        new PhoneResultHandler(phoneFragment).handleResult(result == null ? 500 : result.getCode());
    }

    @Override
    public void onError(ApiException e) {
        // On error only the dialog is closed, and the result handler is not called.
        dismissDialog();
    }

}
