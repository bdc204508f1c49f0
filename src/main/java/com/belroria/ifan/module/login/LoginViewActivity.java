package com.belroria.ifan.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base.ActivityDialogFactory;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.login.handler.LoginPhoneCallback;
import app.login.handler.LoginPresenter;
import app.login.handler.LoginProtocolSpan;
import app.login.handler.PresenterHolder;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 登录
 *
 */

public class LoginViewActivity extends BaseView<LoginPresenter, Object> implements View.OnClickListener {

    /**
     * Start type of a forced login: logout, switch user, password changed, token rejected
     * (events 242/204/243). The signed-in screens beneath are closed, so Back leaves the app and a
     * successful login opens one fresh main screen.
     */
    public static final int START_TYPE_FORCED = 100;

    public EditText accountEdit ;//账号（手机/邮箱）
    public EditText passwordEdit ;//密码
    public TextView loginText ;//登录
    public TextView registerText ;//注册
    public TextView forgetText ;//忘记密码
    public TextView protocolText ;//用户协议 隐私政策
    /**
     * 0 from the splash screen, 100 after a logout or a rejected token.
     */
    public int startType = 0 ;
    public SpannableStringBuilder agreementText ;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginViewActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Each call builds a new presenter bound to this screen, as the login reply handler asks for
     * one again.
     */
    @Override
    public LoginPresenter getPresenter() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initView() {
        accountEdit = findViewById(R.id.et_login_account);
        passwordEdit = findViewById(R.id.et_login_password);
        loginText = findViewById(R.id.tv_login);
        registerText = findViewById(R.id.tv_login_register);
        forgetText = findViewById(R.id.tv_login_forget);
        protocolText = findViewById(R.id.tv_login_protocol);

        String paramText1 = CommonUtils.getString2(R.string.user_protocol_tip);
        String join = CommonUtils.getString2(R.string.and);
        String paramText2 = CommonUtils.getString2(R.string.screct_policy);
        String tipText = paramText1 + join + paramText2;
        int index2 = tipText.lastIndexOf(paramText2);
        agreementText = new SpannableStringBuilder(tipText);
        agreementText.setSpan(new LoginProtocolSpan(this, 1), 0, paramText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new LoginProtocolSpan(this, 2), index2, index2 + paramText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(agreementText);
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initEvent() {
        loginText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        startType = getIntent().getIntExtra("ACTIVITY_START_PARAM", 0);
        // The last account that signed in is offered again.
        String loginName = SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_NAME", "");
        if (!TextUtils.isEmpty(loginName)) {
            accountEdit.setText(loginName);
        }
        if (startType == START_TYPE_FORCED) {
            // This screen is not in the stack yet (BaseView adds it after initData).
            closeSignedInScreens();
        }
    }

    /**
     * Finishes every tracked screen of the signed-out session.
     */
    public void closeSignedInScreens() {
        if (BaseApplication.activityStack == null) {
            return;
        }
        List<Activity> activities = new ArrayList<Activity>(BaseApplication.activityStack);
        for (Activity activity : activities) {
            if (activity != this && !activity.isFinishing()) {
                Logger2.d(TAG, "finish " + activity);
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_login) {
            login();
        } else if (viewId == R.id.tv_login_register) {
            Intent intent = new Intent(this, RegisterViewActivity.class);
            intent.putExtra("isshow", true);
            startActivity(intent);
        } else if (viewId == R.id.tv_login_forget) {
            Intent intent = new Intent(this, RegisterViewActivity.class);
            intent.putExtra("isshow", false);
            startActivity(intent);
        }
    }

    /**
     * Both fields must be filled. The reply is handled by LoginPhoneCallback, which stores the
     * session and opens the main screen.
     */
    public void login() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(this, CommonUtils.getString2(R.string.login_input_phone_email));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(this, CommonUtils.getString2(R.string.login_pwd_hint));
            return;
        }
        LoginPhoneBean bean = new LoginPhoneBean(account, password);
        PresenterHolder presenterHolder = new PresenterHolder(getPresenter());
        HttpRequest2 request = new HttpRequest2("/fan-api/api/login");
        request.body = GsonUtils.toJson(bean);
        request.execute(new LoginPhoneCallback(presenterHolder,
                new ActivityDialogFactory(presenterHolder.presenter), true, true, bean));
    }

}
