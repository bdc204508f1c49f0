/*
 * Parses an email login reply into an untyped ApiResult, logs it, and passes its code to an
 * EmailResultHandler on the presenter's EmailFragment. It behaves the same as
 * EmailCodeResponseCallback line for line. An ApiException only dismisses the dialog.
 */
package app.login.email.presenter;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.login.EmailFragment;

import app.login.handler.EmailResultHandler;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.log.Logger2;

public class EmailCodeResultCallback extends HttpCallback<String> {
    /**
     * Wraps the EmailPresenter and is read only when a reply arrives.
     */
    public final EmailPresenterHolder holder;

    public EmailCodeResultCallback(EmailPresenterHolder holder, DialogProvider provider, boolean show,
                                   boolean cancel) {
        super(provider, show, cancel);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult result = GsonUtils.fromJson(s, ApiResult.class);
        // The log is written under the BasePresenter tag.
        Logger2.d("BasePresenter", "response=" + result);
        // The view is fetched when the reply arrives, so it is the presenter's current view. An
        // unparseable body is reported like code 500.
        EmailFragment emailFragment = holder.presenter.getView();
        new EmailResultHandler(emailFragment).handleResult(result == null ? 500 : result.getCode());
    }

    @Override
    public void onError(ApiException e) {
        // Errors bypass EmailResultHandler and only close the dialog.
        dismissDialog();
    }

}
