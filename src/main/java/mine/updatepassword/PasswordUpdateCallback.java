/*
 * Handles the reply to a password change by parsing it through the held PasswordPresenter and
 * reacting to the result code with a toast. On success it opens the login screen and closes the
 * password activity. Transport errors only dismiss the loading dialog.
 */
package mine.updatepassword;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.mine.updatepassword.MinePasswordUpdateActivity;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import java.util.Objects;

public class PasswordUpdateCallback extends HttpCallback<String> {
    
    public final PasswordPresenterHolder presenter;

    public PasswordUpdateCallback(PasswordPresenterHolder presenter, DialogProvider dialogFactory, boolean dismiss, boolean show) {
        super(dialogFactory, dismiss, show);
        this.presenter = presenter;
    }

    @Override public void onSuccess(String response) {
        ApiResult apiResult = presenter.presenter.parseResponse(response, String.class);
        MinePasswordUpdateActivity activity = presenter.presenter.getView();
        // Throws NullPointerException if the presenter no longer has its view, before any branch
        // uses it.
        Objects.requireNonNull(activity);
        // A null parse result gets the generic failure toast and ends handling.
        if (apiResult == null) {
            ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.password_update_fail));
            return;
        }
        // Code 200 opens login and finishes this activity, 1719 only shows the old_password_error
        // text, and any other code shows nothing.
        switch (apiResult.getCode()) {
            case 200:
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.password_upate_success));
                LoginViewActivity.start(activity, 100);
                activity.finish();
                break;
            case 1719:
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.old_password_error));
                break;
        }
    }

    @Override public void onError(ApiException e) {
        dismissDialog();
    }
}
