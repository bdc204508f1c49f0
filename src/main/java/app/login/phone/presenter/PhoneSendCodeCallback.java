/*
 * Reports whether sending a phone verification code succeeded, with a toast on the activity of the
 * presenter's current view cast to PhoneFragment. The body is parsed into an untyped ApiResult and
 * logged. The failure tip is shown for an unparseable body or code 500, and the success tip for
 * any other code. An ApiException only dismisses the dialog.
 */
package app.login.phone.presenter;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.PhoneFragment;

import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.log.Logger2;

public class PhoneSendCodeCallback extends HttpCallback<String> {
    /**
     * Wraps the PhonePresenter whose view supplies the activity for the toasts.
     */
    public final PhonePresenterHolder holder;

    public PhoneSendCodeCallback(PhonePresenterHolder holder, DialogProvider provider, boolean show,
                                 boolean cancel) {
        super(provider, show, cancel);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult result = GsonUtils.fromJson(s, ApiResult.class);
        Logger2.d("BasePresenter", "response=" + result);
        // A null parse result shows the same failure tip as code 500.
        if (result == null) {
            PhoneFragment phoneFragment = (PhoneFragment) holder.presenter.getView();
            ToastUtils.show(phoneFragment.getActivity(), CommonUtils.getString2(
                    R.string.get_ver_fail_tip));
        } else {
            PhoneFragment phoneFragment1 = (PhoneFragment) holder.presenter.getView();
            int code = result.getCode();
            // Only 500 is treated as failure, so a code such as 1201 still shows the success tip.
            if (code == 500) {
                ToastUtils.show(phoneFragment1.getActivity(), CommonUtils.getString2(
                        R.string.get_ver_fail_tip));
            } else {
                ToastUtils.show(phoneFragment1.getActivity(), CommonUtils.getString2(
                        R.string.get_ver_success_tip));
            }
        }

    }

    @Override
    public void onError(ApiException e) {
        // No toast is shown on error, only the dialog is dismissed.
        dismissDialog();
    }

}
