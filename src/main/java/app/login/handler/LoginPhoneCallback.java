/*
 * Handles the reply to a sign-in request. The presenter held in PresenterHolder parses the JSON
 * string. Code 200 with data stores the session in shared preferences, starts the media-type
 * request, opens MainActivity and finishes the login screen. Other codes only show a toast, and
 * transport errors just dismiss the loading dialog. The LoginPhoneBean passed in is the request
 * that was sent, and it supplies the account name that gets saved.
 */
package app.login.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.LoginPhoneBean;
import com.belroria.ifan.module.login.LoginResultBean;
import com.belroria.ifan.module.login.LoginViewActivity;

import java.util.Objects;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.ui.dialog.DialogProvider;
import app.base.ActivityDialogFactory;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.helper.ViewHelper;
import app.log.Logger2;

//登录请求回调

public class LoginPhoneCallback extends HttpCallback<String> {
    public final PresenterHolder holder;
    public final LoginPhoneBean bean;
    public LoginPhoneCallback(PresenterHolder holder, DialogProvider provider, boolean close, boolean loadDialog, LoginPhoneBean bean) {
        super(provider, close, loadDialog);
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String resp) {
        ApiResult<LoginResultBean> result = holder.presenter.parseResponse(resp, LoginResultBean.class);
        // A reply that cannot be parsed ends here with no toast, so the user stays on the login
        // screen.
        if (result == null) {
            return;
        }

        Logger2.d(holder.presenter.tag, result.toString());

        LoginViewActivity activity = holder.presenter.getView();
        // Throws NullPointerException if the presenter has no view, and it does so before any
        // preference is written.
        Objects.requireNonNull(activity);

        LoginResultBean resultBean = result.getData();
        int code = result.getCode();

        // Codes map as follows: 200 signs in, 1101 and 1100 show their own messages, and anything
        // else shows login_fail.
        if (code == 200) {
            if (resultBean != null) {
                resultBean.update(1L);
                String token = resultBean.getToken();
                SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", token).apply();
                long id = resultBean.getId();
                SpUtils.getInstance().prefs.edit().putLong("SHAREDPREFE_USER_ID", id).apply();
                // Exactly one contact value is stored under SHAREDPREFE_USER_PHONE_EMAIL: the
                // phone, or the email when the phone is null or empty.
                if (TextUtils.isEmpty(resultBean.getPhone())) {
                    String email = resultBean.getEmail();
                    ViewHelper.putString(SpUtils.getInstance().prefs, "SHAREDPREFE_USER_PHONE_EMAIL", email);
                }else {
                    String phone = resultBean.getPhone();
                    ViewHelper.putString(SpUtils.getInstance().prefs, "SHAREDPREFE_USER_PHONE_EMAIL", phone);
                }

                // The account name is taken from the request bean rather than from the server
                // reply.
                String account = bean.getAccount();
                SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_LOGIN_NAME", account).apply();

                // The password is not kept; a copy that an earlier sign-in stored is removed.
                SpUtils.getInstance().prefs.edit().remove("SHAREDPREFE_LOGIN_PASSWORD").apply();

                String nickName = resultBean.getNickName();
                SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_MINE_INFO_NICKNAME", nickName).apply();

                // This runs only after the token has been saved to preferences above.
                BaseApplication.getInstance().addTokenHeader();
                //请求媒体类型
                PresenterHolder mediaTypeHolder = new PresenterHolder(activity.getPresenter());
                // The media-type request starts before this activity finishes. Its success handler
                // only caches the reply and never touches the activity.
                new HttpRequest("/fan-api/api/media/mediatype").execute(new MediaTypeCallback(mediaTypeHolder, new ActivityDialogFactory(mediaTypeHolder.presenter), true, true));

                Context context = activity.getApplicationContext();
                activity.startActivity(new Intent(context,  MainActivity.class));
                activity.finish();
            }else {
                // A 200 reply with no data is treated as a failure, and the user stays on this
                // screen.
                ToastUtils.show(activity, CommonUtils.getString2(R.string.login_pass_name_fail));
            }
        }else if(1101 == code){
            ToastUtils.show(activity, CommonUtils.getString2(R.string.login_password_fail));
        }else if(1100 == code){
            ToastUtils.show(activity, CommonUtils.getString2(R.string.account_not_exist));
        }else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.login_fail));
        }
    }
}
