/*
 * Reports whether sending an email verification code succeeded, by showing a toast on the activity
 * of the presenter's current EmailFragment. The body is parsed into an untyped ApiResult and
 * logged. The failure tip is shown for an unparseable body or code 500, and the success tip for
 * everything else. An ApiException only dismisses the dialog.
 */
package app.login.email.presenter;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.EmailFragment;

import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.log.Logger2;

public class EmailSendCodeCallback extends HttpCallback<String> {
    /**
     * Wraps the EmailPresenter whose view gives the activity for the toasts.
     */
    public final EmailPresenterHolder holder;

    public EmailSendCodeCallback(EmailPresenterHolder holder, DialogProvider provider, boolean show,
                                 boolean cancel) {
        super(provider, show, cancel);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult result = GsonUtils.fromJson(s, ApiResult.class);
        Logger2.d("BasePresenter", "response=" + result);
        // When Gson parsing yields null, the same failure tip is shown as for code 500.
        if (result == null) {
            EmailFragment emailFragment = holder.presenter.getView();
            ToastUtils.show(emailFragment.getActivity(), CommonUtils.getString2(
                    R.string.get_ver_fail_tip));
        } else {
            EmailFragment emailFragment1 = holder.presenter.getView();
            int code = result.getCode();
            // Only 500 counts as failure. Any other code, for example 1201, still shows the
            // success tip.
            if (code == 500) {
                ToastUtils.show(emailFragment1.getActivity(), CommonUtils.getString2(
                        R.string.get_ver_fail_tip));
            } else {
                ToastUtils.show(emailFragment1.getActivity(), CommonUtils.getString2(
                        R.string.get_ver_success_tip));
            }
        }

    }

    @Override
    public void onError(ApiException e) {
        // No toast is shown on error, only the dialog is closed.
        dismissDialog();
    }

}
