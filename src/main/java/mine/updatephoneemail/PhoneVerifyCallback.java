/*
 * Handles the reply to a request for a phone verification code. It decodes the body into an
 * ApiResult, logs it under the presenter's tag and passes the code to the presenter's
 * handleErrorCode. It then shows a failure or success toast. Transport errors only dismiss the
 * loading dialog.
 */
package mine.updatephoneemail;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.updatephoneemail.MineUpdatePhoneVerificationActivity;

import java.util.Objects;

public class PhoneVerifyCallback extends HttpCallback<String> {

    public final PhonePresenterHolder presenter;

    public PhoneVerifyCallback(PhonePresenterHolder presenter, DialogProvider dialogProvider, boolean showLoading, boolean cancelable) {
        super(dialogProvider, showLoading, cancelable);
        this.presenter = presenter;
    }

    @Override public void onSuccess(String response) {
        // Decoded directly with GsonUtils; a null result takes the failure toast branch.
        ApiResult apiResult = GsonUtils.fromJson(response, ApiResult.class);
        Logger2.d(presenter.presenter.tag, "response="+apiResult);
        if (apiResult == null) {
            MineUpdatePhoneVerificationActivity activity = presenter.presenter.getView();
            Objects.requireNonNull(activity);
            
            ToastUtils.show(activity, CommonUtils.getString2(R.string.get_ver_fail_tip));
        }
        else {
            // Called for every non-null result, before the view is looked up or the code tested.
            presenter.presenter.handleErrorCode(apiResult.getCode());
            MineUpdatePhoneVerificationActivity activity = presenter.presenter.getView();
            Objects.requireNonNull(activity);
            
            // Only 500 is treated as failure; any other code, including ones other than 200, shows
            // the success tip.
            if (apiResult.getCode() == 500) {
                ToastUtils.show(activity, CommonUtils.getString2(R.string.get_ver_fail_tip));
            } else {
                ToastUtils.show(activity, CommonUtils.getString2(R.string.get_ver_success_tip));
            }
        }
    }

    @Override public void onError(ApiException e) {
        dismissDialog();
    }
}
