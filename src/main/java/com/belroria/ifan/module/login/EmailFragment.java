/*
 * Drives one email form in two modes, registration and password recovery. initView binds the
 * widgets and, for registration, turns the two link phrases of the agreement line into clickable
 * spans; initData then creates the request beans and wraps the code button in a 60-second
 * countdown. A code request validates the email and both passwords and posts pub/sendCode/email.
 * The submit button validates the same fields plus the code and posts to register/email or
 * find/email. Every request gets a fresh presenter, holder and dialog factory, and its reply goes
 * to the matching callback.
 */
package com.belroria.ifan.module.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.PresenterDialogFactory;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.login.email.presenter.EmailCodeResponseCallback;
import app.login.email.presenter.EmailCodeResultCallback;
import app.login.email.presenter.EmailPresenter;
import app.login.email.presenter.EmailPresenterHolder;
import app.login.email.presenter.EmailSendCodeCallback;
import app.login.handler.EmailPrivacyPolicySpan;
import app.login.handler.EmailUserAgreementSpan;
import app.util.CommonUtils;
import app.util2.CountdownButton;
import app.util2.GsonUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.register.email.RegisterEmailBean;
import com.belroria.ifan.module.login.register.email.RegisterEmailCodeBean;

/*
 *
 * 邮箱注册 / 邮箱找回密码 fragement
 *
 */

public class EmailFragment extends BaseFragmentView<EmailPresenter, Object> implements View.OnClickListener {
    public EditText emailEdit ;//邮箱输入框
    public EditText pwdEdit ;//密码框
    public EditText confirmPwdEdit ;//二次密码框
    public EditText codeEdit ;//验证码
    public TextView getCodeText ;//获取验证码
    public TextView registerText ;//注册TextView
    public LinearLayout protocolLayout ;//注册协议
    public CheckBox protocolCheck ;//同意条款复选框
    public TextView protocolText ;//用户条款
    /**
     * Set by the hosting activity before the view is built. True means registration and false
     * means password recovery by email: the agreement row, the button text, the send-code type
     * and the submit endpoint follow it.
     */
    public boolean isShow ;
    public RegisterEmailBean registerBean = null ;//注册
    public RegisterEmailCodeBean codeBean = null ;//验证码
    public CountdownButton countDownButton = null ;//倒计时
    public SpannableStringBuilder agreementText ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_email;
    }

    /**
     * initData wraps getCodeText and sets registerText, both bound here, so this must have run
     * before it.
     */
    @Override
    public void initView(View contentView) {
        emailEdit = contentView.findViewById(R.id.et_register_email);
        pwdEdit = contentView.findViewById(R.id.et_pwd);
        confirmPwdEdit = contentView.findViewById(R.id.et_again_pwd);
        codeEdit = contentView.findViewById(R.id.et_code);
        getCodeText = contentView.findViewById(R.id.tv_get_code);
        registerText = contentView.findViewById(R.id.tv_email_register);
        // Only the submit button is routed to onClick; the code button is wired through the
        // countdown in initData.
        registerText.setOnClickListener(this);
        protocolLayout = contentView.findViewById(R.id.llyt_user_protocol);
        protocolCheck = contentView.findViewById(R.id.ckb_item_choice);
        protocolText = contentView.findViewById(R.id.tv_user_protocol);
        // GONE, not INVISIBLE, so the agreement row takes no space in recovery mode.
        protocolLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            String preParamText = CommonUtils.getString2(R.string.im_read_agree);
            String paramText1 = CommonUtils.getString2(R.string.user_protocol_tip);
            String join = CommonUtils.getString2(R.string.and);
            String paramText2 = CommonUtils.getString2(R.string.screct_policy);
            String tipText = preParamText + paramText1 + join + paramText2;
            // indexOf takes the first match, so each link phrase must not also occur earlier in
            // the line.
            int index1 = tipText.indexOf(paramText1);
            int index2 = tipText.indexOf(paramText2);
            agreementText = new SpannableStringBuilder(tipText);
            // Exclusive at both ends: text inserted next to a link phrase does not join the span.
            agreementText.setSpan(new EmailUserAgreementSpan(this), index1, index1 + paramText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setSpan(new EmailPrivacyPolicySpan(this), index2, index2 + paramText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            protocolText.setText(agreementText);
            // Without LinkMovementMethod the spans are drawn but taps on them do nothing.
            protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Both beans live as long as the fragment and are reused by every code request and submit.
        registerBean = new RegisterEmailBean();
        codeBean = new RegisterEmailCodeBean();
        countDownButton = new CountdownButton(getCodeText);
        // 60000 ms, so the code button is held for 60 seconds after each request.
        countDownButton.totalMillis = 60000L;
        countDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.d(tag, "isShow=" + isShow);
                // The countdown starts only once the send-code request has been issued.
                if (sendCode()) {
                    countDownButton.start();
                }
            }
        });
        // Recovery relabels the submit button with the confirm text; registration keeps the
        // layout's own text.
        if (!isShow) {
            registerText.setText(CommonUtils.getString2(R.string.sure_text));
        }
    }

    /**
     * Builds a new presenter on every call; each request gets its own.
     */
    @Override
    public EmailPresenter createPresenter() {
        EmailPresenter presenter = new EmailPresenter();
        presenter.bindView(this);
        return presenter;
    }

    /**
     * Nothing to do: listeners are set in initView and initData.
     */
    @Override
    public void initEvent() {

    }

    /**
     * Checks the email and both passwords, then asks for a code: type 1 for registration, 2 for
     * recovery. Returns false when a check failed and nothing was sent.
     */
    public boolean sendCode() {
        String emailStr = checkEmail();
        // Short-circuit: the password checks, and their toasts, run only after the email passed,
        // so at most one toast appears per tap.
        if (emailStr == null || checkPassword() == null) {
            return false;
        }
        codeBean.setEmail(emailStr);
        codeBean.setType(isShow ? 1 : 2);
        // A new presenter per request, wrapped in a holder that the callback and the dialog
        // factory share.
        EmailPresenterHolder presenterHolder = new EmailPresenterHolder(createPresenter());
        HttpRequest2 request = new HttpRequest2("/fan-api/api/pub/sendCode/email");
        request.body = GsonUtils.toJson(codeBean);
        request.execute(new EmailSendCodeCallback(presenterHolder,
                new PresenterDialogFactory(presenterHolder.presenter), true, true));
        // True means the request was issued, not that it succeeded, so the countdown runs even if
        // the server refuses.
        return true;
    }

    /**
     * The trimmed email, or null after a toast when it is empty or malformed.
     */
    public String checkEmail() {
        // Trimmed first, so spaces around the address neither fail the format check nor reach the
        // server.
        String emailStr = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(emailStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.email_not_null));
            return null;
        }
        // The format rule is StringUtils.isEmail's; an empty string is already caught above.
        if (!StringUtils.isEmail(emailStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.email_form_error));
            return null;
        }
        return emailStr;
    }

    /**
     * The password when both fields are filled, follow the rules and match; otherwise null after
     * a toast.
     */
    public String checkPassword() {
        String pwdStr = pwdEdit.getText().toString().trim();
        // Both fields are trimmed, so spaces at either end are never part of the password.
        String confirmPwdStr = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_null));
            return null;
        }
        if (TextUtils.isEmpty(confirmPwdStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.sure_password_not_null));
            return null;
        }
        // Checks run in the order empty, rules, equality: two inputs that each pass isPassword but
        // differ reach only the last toast.
        if (!StringUtils.isPassword(pwdStr) || !StringUtils.isPassword(confirmPwdStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_request));
            return null;
        }
        if (!confirmPwdStr.equals(pwdStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.two_password_inequality));
            return null;
        }
        return pwdStr;
    }

    @Override
    public void onClick(View view) {
        // Only registerText is registered with this listener; any other id is ignored.
        if (view.getId() != R.id.tv_email_register) {
            return;
        }
        // Only registration requires the agreement box. Recovery skips it.
        if (isShow && !protocolCheck.isChecked()) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.please_read_protocal_secret));
            return;
        }
        // Each value is stored into registerBean as soon as its check passes; a later failure
        // returns before any request, leaving earlier fields set until the next attempt overwrites
        // them.
        String emailStr = checkEmail();
        if (emailStr == null) {
            return;
        }
        registerBean.setEmail(emailStr);
        String pwdStr = checkPassword();
        if (pwdStr == null) {
            return;
        }
        registerBean.setPassword(pwdStr);
        // Only emptiness of the code is checked here.
        String codeStr = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.identifying_code_not_null));
            return;
        }
        registerBean.setVerCode(codeStr);
        EmailPresenterHolder presenterHolder = new EmailPresenterHolder(createPresenter());
        // Both branches send the same registerBean body; the endpoint and the reply callback
        // follow the mode.
        if (isShow) {
            HttpRequest2 request = new HttpRequest2("/fan-api/api/register/email");
            request.body = GsonUtils.toJson(registerBean);
            request.execute(new EmailCodeResponseCallback(presenterHolder,
                    new PresenterDialogFactory(presenterHolder.presenter), true, true));
        } else {
            HttpRequest2 request = new HttpRequest2("/fan-api/api/find/email");
            request.body = GsonUtils.toJson(registerBean);
            request.execute(new EmailCodeResultCallback(presenterHolder,
                    new PresenterDialogFactory(presenterHolder.presenter), true, true));
        }
    }
}
