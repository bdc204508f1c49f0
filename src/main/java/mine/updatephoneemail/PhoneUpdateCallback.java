/*
 * Handles the reply to a phone number change. It parses the body through the held PhonePresenter
 * and turns the result code into a toast on the verification activity. The activity is finished
 * only on success. Transport errors only dismiss the loading dialog, with no message to the user.
 */
package mine.updatephoneemail;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.updatephoneemail.MineUpdatePhoneVerificationActivity;

import java.util.Objects;

public class PhoneUpdateCallback extends HttpCallback<String> {

    public final PhonePresenterHolder presenter;

    public PhoneUpdateCallback(PhonePresenterHolder presenter, DialogProvider dialogProvider, boolean showLoading, boolean cancelable) {
        super(dialogProvider, showLoading, cancelable);
        this.presenter = presenter;
    }

    @Override public void onSuccess(String response) {
        // A null parse result leads to the update failure toast in the first branch.
        ApiResult apiResult = presenter.presenter.parseResponse(response, String.class);
        if (apiResult == null) {
            MineUpdatePhoneVerificationActivity activity = presenter.presenter.getView();
            // Throws NullPointerException if the presenter has lost its view, because the activity
            // is the toast context.
            Objects.requireNonNull(activity);
            
            ToastUtils.show(activity, CommonUtils.getString2(R.string.update_phone_fail));
        }
        else {
            MineUpdatePhoneVerificationActivity activity = presenter.presenter.getView();
            Objects.requireNonNull(activity);
            
            // Code 200 toasts success and finishes the activity, 1000 shows the verification-code
            // error, and every other code shows the generic failure text.
            switch (apiResult.getCode()) {
                case 200:
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.update_phone_success));
                    // The activity stays open for any non-200 code, so the user can correct the
                    // input and retry.
                    activity.finish();
                    break;
                case 1000:
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.verification_code_error));
                    break;
                default://失败
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.update_phone_fail));
                    break;
                
            }
        }
    }

    @Override public void onError(ApiException e) {
        dismissDialog();
    }
}
