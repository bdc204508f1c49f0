/*
 * Runs the verification step of changing the account phone number. The number to verify comes in
 * as a serialized intent extra and is shown in a label. Tapping the countdown text asks the server
 * to send a code. The submit button then posts the typed code, together with the rest of that
 * extra, to the update endpoint. initView must run before initData and initEvent, because both use
 * views it looks up. Each request gets a new presenter from getPresenter, wrapped in a
 * PhonePresenterHolder and handed to its callback.
 */
package com.belroria.ifan.module.mine.updatephoneemail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.Logger2;
import app.http.request.HttpRequest2;
import app.base.BaseViewPresenter;
import app.base.ActivityDialogFactory;
import mine.updatephoneemail.PhonePresenterHolder;
import mine.updatephoneemail.PhonePresenter;
import mine.updatephoneemail.PhoneUpdateCallback;
import mine.updatephoneemail.PhoneVerificationActivityHolder;
import mine.updatephoneemail.PhoneVerifyCallback;
import app.util2.CountdownButton;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.register.phone.RegisterPhoneCodeBean;

public class MineUpdatePhoneVerificationActivity extends BaseView<PhonePresenter, Object> implements View.OnClickListener {
    private static final String TAG = "MineUpdatePhoneActivity";

    public CustomItemView phoneVerifyItem;
    public RelativeLayout verifyLayout;
    public TextView sendVerifyText;
    public LinearLayout phoneLayout;
    public Button sendVerifyButton;
    public CustomItemView verifyCodeItem;

    public static final int DEFAULT_CODE = 0;

    /**
     * Read from the intent in initData, so it is null when the extra is absent. Both click paths
     * check for null and show the data_wrong toast instead of sending anything. On submit it also
     * carries the typed code.
     */
    public MineUpdatePhoneBean updatePhoneBean;
    /**
     * Stays null until initEvent wraps sendVerifyText, which initView must have assigned first.
     */
    public CountdownButton countDownHelper = null;

    /*
     * ********************************************************************************************
     * Implements functions of BaseView.
     * ********************************************************************************************
     */
    @Override
    public PhonePresenter getPresenter() {
        // Each call builds and binds a new presenter, so every request made from this screen is
        // handed its own instance rather than a shared one.
        BaseViewPresenter<MineUpdatePhoneVerificationActivity, Object, Object> presenter = new PhonePresenter();
        presenter.bindView(this);
        return (PhonePresenter) presenter;
    }

    @Override
    public Object getContract() {
        return new PhoneVerificationActivityHolder(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null for a missing key. An extra of another Serializable
        // type would throw on this cast.
        updatePhoneBean = (MineUpdatePhoneBean) getIntent().getSerializableExtra(
                "ACTIVITY_START_PARAM");

        if (updatePhoneBean != null) {
            Logger2.d(TAG, updatePhoneBean.toString());

            // The label shows the dialing code with a plus sign, a space, then the number. For
            // example, phone code 44 and phone 12345 give "+44 12345", which is inserted into the
            // update_phone_verify format string.
            phoneVerifyItem.setInfoStr(CommonUtils.getFormattedString(R.string.update_phone_verify,
                    "+" +
                    updatePhoneBean.getPhoneCode() +
                    " " +
                    updatePhoneBean.getPhone()));
        }
    }

    @Override
    public void initEvent() {
        countDownHelper = new CountdownButton(sendVerifyText);
        // 60000 ms makes a 60-second countdown before the text can be used again.
        countDownHelper.totalMillis = 60000L;
        countDownHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取验证码
                Logger2.d(TAG, "getVerCode");
                // Stays false when there is no bean, so the countdown does not start and the user
                // can tap again at once.
                boolean needDelay = false;

                if (null == updatePhoneBean) {
                    ToastUtils.show(
                            MineUpdatePhoneVerificationActivity.this,
                            CommonUtils.getString2(R.string.data_wrong));
                } else {
                    needDelay = true;

                    // The code request carries only the phone, the phone code and the fixed type
                    // 3, serialized with Gson as the request body.
                    RegisterPhoneCodeBean registerPhoneCodeBean = new RegisterPhoneCodeBean();
                    registerPhoneCodeBean.setPhone(updatePhoneBean.getPhone());
                    registerPhoneCodeBean.setPhoneCode(updatePhoneBean.getPhoneCode());
                    registerPhoneCodeBean.setType(3);

                    PhonePresenterHolder model = new PhonePresenterHolder(getPresenter());
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/pub/sendCode/phone");
                    request.body = GsonUtils.toJson(registerPhoneCodeBean);
                    request.execute(new PhoneVerifyCallback(model, new ActivityDialogFactory(model.presenter), true, true));
                }

                if (needDelay) {
                    // The countdown starts whenever a request was issued, whatever its callback
                    // later reports.
                    countDownHelper.start();
                }
            }
        });
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_update_phone_get_verification_tip), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        phoneVerifyItem = findViewById(R.id.item_update_phone_phone_verifi);

        verifyLayout = findViewById(R.id.mine_update_phone_two);
        phoneLayout = findViewById(R.id.mine_update_phone);
        // The layout holds both the phone-entry part and the verification part. This screen shows
        // only the verification part.
        verifyLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.GONE);

        sendVerifyText = findViewById(R.id.tv_send_verifi);

        sendVerifyButton = findViewById(R.id.btn_mine_update_phone_verifi_send);
        sendVerifyButton.setVisibility(View.VISIBLE);
        // The button is relabelled as submit, and its clicks go to this activity's onClick rather
        // than to an anonymous listener.
        sendVerifyButton.setText(CommonUtils.getString2(R.string.submit));
        sendVerifyButton.setOnClickListener(this);

        verifyCodeItem = findViewById(R.id.item_update_phone_verifi_num);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_phone;
    }
    /*
     * ********************************************************************************************
     * Implements functions of View.OnClickListener.
     * ********************************************************************************************
     */
    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, so every other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.btn_mine_update_phone_verifi_send:
                // 提交手机号修改
                if (null == updatePhoneBean) {
                    ToastUtils.show(this, CommonUtils.getString2(R.string.data_wrong));
                    return;
                }

                // The typed code is stored on the bean before it is validated. The serialized body
                // therefore holds the phone fields from the extra plus this code.
                updatePhoneBean.setVerCode(verifyCodeItem.getEditStr());

                // isEmpty is true for null or "", so a code of only spaces passes and is sent.
                if (TextUtils.isEmpty(updatePhoneBean.getVerCode())) {
                    ToastUtils.show(
                            MineUpdatePhoneVerificationActivity.this,
                            CommonUtils.getString2(R.string.vertufy_code_not_null));

                } else {
                    PhonePresenterHolder model = new PhonePresenterHolder(getPresenter());
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/user/updatePhone");
                    request.body = GsonUtils.toJson(updatePhoneBean);
                    // Uses the same holder, dialog-factory and flag pattern as the send-code
                    // request, but with the update callback.
                    request.execute(new PhoneUpdateCallback(model, new ActivityDialogFactory(model.presenter), true, true));
                }

                break;
        }
    } // onClick()
}
