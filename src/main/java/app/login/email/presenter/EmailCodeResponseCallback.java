/*
 * Parses a reply on the email login screen into an untyped ApiResult and logs it. Its code is then
 * handed to an EmailResultHandler built on the presenter's EmailFragment, which decides what the
 * user sees. An ApiException only dismisses the dialog.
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

public class EmailCodeResponseCallback extends HttpCallback<String> {
    /**
     * Wraps the EmailPresenter; the other email callbacks take the same holder type.
     */
    public final EmailPresenterHolder holder;

    public EmailCodeResponseCallback(EmailPresenterHolder holder, DialogProvider provider, boolean show,
                                     boolean cancel) {
        super(provider, show, cancel);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult result = GsonUtils.fromJson(s, ApiResult.class);
        // The log is written under the BasePresenter tag, not a tag of this class.
        Logger2.d("BasePresenter", "response=" + result);
        // The view is fetched at reply time rather than when the callback was built. An
        // unparseable body is reported like code 500.
        EmailFragment emailFragment = holder.presenter.getView();
        new EmailResultHandler(emailFragment).handleResult(result == null ? 500 : result.getCode());
    }

    @Override
    public void onError(ApiException e) {
        // The handler is not called here, so no result code reaches the fragment.
        dismissDialog();
    }

}
