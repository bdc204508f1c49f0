/*
 * Opens straight into a consent dialog built in initData: a TextView with clickable agreement and
 * policy titles is put into the dialog's content area, and SplashResultCallback receives the
 * button the user taps. No presenter or contract is used, and initView and initEvent do nothing.
 */
package com.belroria.ifan.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.base.BaseViewPresenter;
import app.main.listener.PrivacyPolicySpan;
import app.main.listener.SplashResultCallback;
import app.main.listener.UserAgreementSpan;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

/**
 * 启动页：显示用户协议和隐私政策的确认框，同意后进入主页或登录页，不同意则关闭应用。
 */
public class SplashActivity extends BaseView {
    public FspAlertView alertView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView consentText = new TextView(this);
        consentText.setText(buildConsentText());
        // Without LinkMovementMethod the spans would not react to taps.
        consentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Title, no message, the no text as the cancel button and one agree button, shown in Alert
        // style.
        alertView = new FspAlertView(CommonUtils.getString2(R.string.welcomeTitle), null,
                CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.agree)}, null,
                this, FspAlertView.Style.Alert, new SplashResultCallback(this));
        alertView.contentContainer.addView(consentText);
        alertView.setCancelable(false);
        alertView.show();
    }

    /** 提示语，其中《用户协议》《隐私政策》可点击。 */
    public CharSequence buildConsentText() {
        SpannableStringBuilder text = new SpannableStringBuilder(CommonUtils.getString2(R.string.agreement_one));
        appendSpan(text, CommonUtils.getString2(R.string.user_protocol_title), new UserAgreementSpan(this));
        text.append(CommonUtils.getString2(R.string.agreement_and_screat));
        appendSpan(text, CommonUtils.getString2(R.string.screct_policy_title), new PrivacyPolicySpan(this));
        text.append(CommonUtils.getString2(R.string.agreement_two));
        return text;
    }

    private static void appendSpan(SpannableStringBuilder text, String label, Object span) {
        // The start is taken before appending so the span covers exactly the label; e.g. text of
        // 10 chars plus a 6-char label spans 10 to 16. EXCLUSIVE_EXCLUSIVE keeps later appended
        // text out of the span.
        int start = text.length();
        text.append(label);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
