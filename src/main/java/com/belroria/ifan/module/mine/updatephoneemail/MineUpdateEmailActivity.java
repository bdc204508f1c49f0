/*
 * Changes the account email in two steps on one screen. The send-code control, a CountdownButton
 * wrapping sendCodeText, checks the email, posts it in codeBean to the send-code endpoint and
 * starts a 60-second countdown. The confirm button checks the email again, plus the entered code,
 * and posts both to the update-email endpoint. Each request gets a new bound EmailPresenter from
 * getPresenter, wrapped in an EmailPresenterHolder and paired with an ActivityDialogFactory and a
 * callback that handles the reply. initEvent uses sendCodeText, so initView must run before it.
 */
package com.belroria.ifan.module.mine.updatephoneemail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util2.CountdownButton;
import app.util2.GsonUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import app.http.request.HttpRequest2;
import mine.updatephoneemail.EmailActivityHolder;
import mine.updatephoneemail.EmailPresenter;
import mine.updatephoneemail.EmailPresenterHolder;
import mine.updatephoneemail.EmailUpdateCallback;
import mine.updatephoneemail.EmailVerifyCallback;
import app.base.ActivityDialogFactory;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.register.email.RegisterEmailCodeBean;

public class MineUpdateEmailActivity extends BaseView<EmailPresenter, Object> implements View.OnClickListener {

    public TextView sendCodeText;

    public Button sendButton;

    public TextView tipText;

    public CustomItemView emailItem;

    public CustomItemView codeItem;

    /**
     * Body reused for every send-code request; rebuilt in the send-code handler if it is null.
     */
    public RegisterEmailCodeBean codeBean;

    /**
     * Built in initEvent; the click listener set on it sends the code.
     */
    public CountdownButton countDownTimer = null;

    @Override
    public void initData(Bundle savedInstanceState) {

        codeBean = new RegisterEmailCodeBean();
    }

    @Override
    public void initEvent() {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (codeBean == null) {
                    codeBean = new RegisterEmailCodeBean();
                }

                // flag ends true only for a non-empty email that passes isEmail, and only then is
                // codeBean filled, with type 4.
                boolean flag = true;

                String emailStr = emailItem.getEditStr();

                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.email_not_null));
                    flag = false;
                } else {
                    if (StringUtils.isEmail(emailStr)) {
                        flag = true;
                        codeBean.setEmail(emailStr);
                        codeBean.setType(4);
                    } else {
                        flag = false;
                        ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.email_form_error));
                    }
                }

                if (flag) {

                    // getPresenter builds a new bound presenter, so each send uses a separate one.
                    EmailPresenterHolder mine = new EmailPresenterHolder(MineUpdateEmailActivity.this.getPresenter());
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/pub/sendCode/email");
                    request.body = GsonUtils.toJson(codeBean);
                    ActivityDialogFactory observer = new ActivityDialogFactory(mine.presenter);
                    request.execute(new EmailVerifyCallback(mine, observer, true, true));
                }

                // The countdown starts in the same click right after execute returns, without
                // waiting for any reply.
                if (flag) {
                    countDownTimer.start();
                }

            } //end onClick
        };

        countDownTimer = new CountdownButton(sendCodeText);

        // 60000 ms gives a 60-second countdown.
        countDownTimer.totalMillis = 60000L;
        // The listener is attached through the countdown object, not directly to sendCodeText.
        countDownTimer.setOnClickListener(onClickListener);
    }

    @Override
    public void initView() {

        // 设置工具栏
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setToolbalTitle(CommonUtils.getString2(R.string.change_email), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineUpdateEmailActivity.this.finish();
            }
        });

        sendCodeText = (TextView) this.findViewById(R.id.tv_send_verifi);

        sendButton = (Button) this.findViewById(R.id.btn_mine_update_phone_verifi_send);
        // This button submits the change; its click is handled in onClick.
        sendButton.setText(CommonUtils.getString2(R.string.sure_text));
        sendButton.setOnClickListener(this);

        tipText = (TextView) this.findViewById(R.id.tv_mine_update_phone_verifi_tip);

        emailItem = (CustomItemView) this.findViewById(R.id.item_update_phone_phone_verifi);
        codeItem = (CustomItemView) this.findViewById(R.id.item_update_phone_verifi_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_email;
    }

    @Override
    public EmailPresenter getPresenter() {

        EmailPresenter presenter = new EmailPresenter();
        presenter.bindView(this);

        return presenter;
    }

    @Override
    public Object getContract() {

        return new EmailActivityHolder(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 确认
            case R.id.btn_mine_update_phone_verifi_send:

                // The email gets the same two checks as for sending the code, and the code field
                // is checked only when the email passes.
                boolean flagNext = true;
                String emailStr = emailItem.getEditStr();

                if (TextUtils.isEmpty(emailStr)) {
                    flagNext = false;
                    ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.email_not_null));
                } else if (flagNext) {
                    if (!StringUtils.isEmail(emailStr)) {
                        flagNext = false;
                        ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.email_form_error));
                    }
                }

                if (flagNext) {
                    String codeStr = codeItem.getEditStr();

                    if (TextUtils.isEmpty(codeStr)) {
                        ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.identifying_code_not_null));
                    } else {
                        MineUpdateEmailRequestBean bean = new MineUpdateEmailRequestBean();
                        bean.setNewEmail(emailStr);
                        // The code must parse as an int: '123456' becomes 123456, while '12a4' or
                        // a value past Integer.MAX_VALUE throws NumberFormatException, shows the
                        // empty-code toast and breaks out of the switch with no request.
                        Integer code;
                        try {
                            code = Integer.valueOf(codeStr);
                        } catch (NumberFormatException e) {
                            ToastUtils.show(MineUpdateEmailActivity.this, CommonUtils.getString2(R.string.identifying_code_not_null));
                            break;
                        }
                        bean.setCode(code);

                        // Like the send-code path, this builds a new presenter, holder and dialog
                        // factory for this single request.
                        EmailPresenterHolder mine = new EmailPresenterHolder(MineUpdateEmailActivity.this.getPresenter());
                        HttpRequest2 request = new HttpRequest2("/fan-api/api/user/updateEmail");
                        request.body = GsonUtils.toJson(bean);
                        ActivityDialogFactory observer = new ActivityDialogFactory(mine.presenter);
                        request.execute(new EmailUpdateCallback(mine, observer, true, true));
                    }
                }

                break;
        }

    }

}
