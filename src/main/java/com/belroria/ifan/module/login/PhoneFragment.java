/*
 * Collects a phone number, password, confirmation and verification code, checks them, and posts
 * them as JSON to one of two endpoints chosen by isShow: /register/phone when true and /find/phone
 * when false. initView builds the agreement line only when isShow is set, so isShow has to be
 * assigned before the view is created, as RegisterViewActivity does. initData puts the default
 * calling code "86" into both request beans and ties a 60-second countdown to the get-code button.
 * onActivityResult replaces that code with the country the user picks. Each request gets a new
 * presenter bound to this fragment, passed to its callback along with a dialog factory.
 */
package com.belroria.ifan.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.CommonUtils;
import app.log.Logger2;
import app.base.PresenterDialogFactory;
import app.login.handler.PhonePrivacyPolicySpan;
import app.login.handler.PhoneUserAgreementSpan;
import app.login.phone.presenter.PhoneCodeResultCallback;
import app.login.phone.presenter.PhonePresenter;
import app.login.phone.presenter.PhonePresenterHolder;
import app.login.phone.presenter.PhoneCodeResponseCallback;
import app.login.phone.presenter.PhoneSendCodeCallback;
import app.http.request.HttpRequest2;
import country.Country;
import app.util2.CountdownButton;
import app.util2.GsonUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.register.phone.RegisterPhoneBean;
import com.belroria.ifan.module.login.register.phone.RegisterPhoneCodeBean;
import com.belroria.library.module.countrypick.CountryPickActivity;

/*
 *
 * 手机注册 fragement
 *
 */

public class PhoneFragment extends BaseFragmentView<PhonePresenter,Object> implements View.OnClickListener {
 public RelativeLayout areaLayout ;//地区
 public TextView areaText ;
 public EditText phoneEdit ;//手机好码输入框
 public EditText pwdEdit ;//密码框
 public EditText confirmPwdEdit ;//二次密码框
 public EditText codeEdit ;//验证码
 public TextView getCodeText ;//获取验证码
 public TextView registerText ;//注册TextView
 /**
  * Request code for CountryPickActivity. onActivityResult acts only on a result that carries this
  * value together with RESULT_OK.
  */
 public int requestCode = 111 ;//地区
 public LinearLayout protocolLayout ;//注册协议
 public CheckBox protocolCheck ;//同意条款复选框
 public TextView protocolText ;//用户条款
 /**
  * True selects registration mode: agreement row, register endpoint, send-code type 1. False
  * selects the find endpoint, send-code type 2 and the confirm label. initView and initData both
  * read it, so it must be set before the fragment is attached.
  */
 public  boolean isShow ;//默认
 /**
  * Holds the calling code, phone, password and verification code for the final request. onClick
  * fills these fields one at a time as each check passes.
  */
 public RegisterPhoneBean registerBean = null ;//注册
 /**
  * Body of the send-code request: calling code, phone and type.
  */
 public RegisterPhoneCodeBean codeBean = null ;//验证码
 /**
  * Wraps getCodeText. It is created in initData, so it is null until initData has run.
  */
 public CountdownButton countDownButton = null ;//倒计时
 /**
  * Agreement text with two spans, built only in registration mode.
  */
 public SpannableStringBuilder agreementText ;



 @Override
 public int getLayoutId() {
     return R.layout.fragment_phone;
 }

 /**
  * Looks up the views and sends area-row, get-code and submit clicks to this fragment's onClick.
  * In registration mode it also builds the tappable agreement text.
  */
 @Override
 public void initView(View contentView) {
     areaLayout = contentView.findViewById(R.id.rlyt_area);
     phoneEdit = contentView.findViewById(R.id.et_register_phone);
     ImageView iv_pwd = contentView.findViewById(R.id.iv_pwd);
     pwdEdit = contentView.findViewById(R.id.et_pwd);
     ImageView iv_again_pwd = contentView.findViewById(R.id.iv_again_pwd);
     confirmPwdEdit = contentView.findViewById(R.id.et_again_pwd);
     getCodeText = contentView.findViewById(R.id.tv_get_code);
     codeEdit = contentView.findViewById(R.id.et_code);
     registerText = contentView.findViewById(R.id.tv_phone_register);
     areaLayout.setVisibility(View.VISIBLE);
     areaText = contentView.findViewById(R.id.tv_area);
     areaLayout.setOnClickListener(this);
     getCodeText.setOnClickListener(this);
     registerText.setOnClickListener(this);
     protocolLayout = contentView.findViewById(R.id.llyt_user_protocol);
     protocolCheck = contentView.findViewById(R.id.ckb_item_choice);
     protocolText = contentView.findViewById(R.id.tv_user_protocol);
     // The agreement row exists only in registration mode. In find mode it stays hidden and
     // onClick never reads the checkbox.
     protocolLayout.setVisibility(isShow?View.VISIBLE:View.GONE);
     if(isShow ){
         String preParamText = CommonUtils.getString2(R.string.im_read_agree);
         String paramText1 = CommonUtils.getString2(R.string.user_protocol_tip);
         String join = CommonUtils.getString2(R.string.and) ;
         String paramText2 = CommonUtils.getString2(R.string.screct_policy);
         // The four pieces are joined into one string, and each span covers the first place where
         // its phrase occurs. For example, with an 8-character prefix and a 5-character
         // paramText1, index1 is 8 and the first span covers 8 to 13.
         String tipText = preParamText + paramText1 + join + paramText2;
         int index1 = tipText.indexOf(paramText1) ;
         int index2 = tipText.indexOf(paramText2) ;
         agreementText = new SpannableStringBuilder(tipText);
         agreementText.setSpan(new PhoneUserAgreementSpan(this),index1,index1+paramText1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         agreementText.setSpan(new PhonePrivacyPolicySpan(this),index2,index2+paramText2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         protocolText.setText(agreementText);
         // LinkMovementMethod passes taps on the text to the spans set above.
         protocolText.setMovementMethod(LinkMovementMethod.getInstance());
     }


 }

 /**
  * Sets up both request beans with the default code and wires the countdown-driven send-code flow.
  * In find mode it also renames the submit button.
  */
 @Override
 public void initData(Bundle bundle) {
     registerBean = new RegisterPhoneBean();
     codeBean = new RegisterPhoneCodeBean();
     // The default "86" goes into all three code fields. While it stays selected, both click paths
     // also run StringUtils.isPhoneNumber, which is skipped for any other code.
     registerBean.setMobileCode("86");
     registerBean.setPhoneCode("86");
     codeBean.setPhoneCode("86");
     countDownButton = new CountdownButton(getCodeText);
     // 60000 ms, so the button counts down for 60 seconds.
     countDownButton.totalMillis = 60000L;
     // Runs the same phone and password checks as the submit path, then sends the code request.
     countDownButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Only the empty-phone branch clears this flag. Every other failure returns before
             // reaching start(), so the countdown runs only once a request has been issued.
             boolean isStart = true ;
             Logger2.d(tag, "isShow=" + isShow);
             String areaStr = phoneEdit.getText().toString().trim();
             if (TextUtils.isEmpty(areaStr)) {
                 ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_not_null));
                 isStart = false;
             } else {
                 // The number format is checked only while the chosen code is "86". Any other code
                 // accepts any non-empty number.
                 if (codeBean.getPhoneCode().equals("86")) {
                     if (!StringUtils.isPhoneNumber(areaStr)) {
                         ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_form_error));
                         isStart = false;
                         return;
                     }

                 }
                 String pwdStr = pwdEdit.getText().toString().trim() ;
                 String confirmPwdStr = confirmPwdEdit.getText().toString().trim() ;
                 if (TextUtils.isEmpty(pwdStr)) {
                     ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_null));
                     isStart = false;
                     return;
                 }
                 if (TextUtils.isEmpty(confirmPwdStr)) {
                     ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.sure_password_not_null));
                     isStart = false;
                     return;
                 }
                 // Both fields must pass isPassword before they are compared, so a mismatch is
                 // reported only when both are well-formed.
                 if (!StringUtils.isPassword(pwdStr) || !StringUtils.isPassword(confirmPwdStr)) {
                     ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_request));
                     isStart = false;
                     return;
                 }

                 if (!confirmPwdStr.equals(pwdStr)) {
                     ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.two_password_inequality));
                     isStart = false;
                     return;
                 }
                 // The phone and type are written only after every check passes. Type is 1 in
                 // registration mode and 2 otherwise.
                 codeBean.setPhone(areaStr);
                 codeBean.setType(isShow ? 1 : 2);
                 // Each send gets a new presenter from createPresenter, already bound to this
                 // fragment.
                 PhonePresenterHolder presenterHolder = new PhonePresenterHolder(createPresenter());
                 HttpRequest2 request = new HttpRequest2("/fan-api/api/pub/sendCode/phone");
                 request.body = GsonUtils.toJson(codeBean);
                 request.execute(new PhoneSendCodeCallback(presenterHolder,
                         new PresenterDialogFactory(presenterHolder.presenter), true, true));
             }

             if(isStart)
                countDownButton.start();
         }
     });
     // In find mode the submit button shows the confirm label.
     if(!isShow){
         registerText.setText(CommonUtils.getString2(R.string.sure_text));

     }

 }

 /**
  * Every call builds a new presenter and binds it to this fragment. Both request paths call this
  * once per request.
  */
 @Override
 public PhonePresenter createPresenter() {
     PhonePresenter presenter = new PhonePresenter();
     presenter.bindView(this);
     return presenter;
 }



 /**
  * Handles only a country-picker result with RESULT_OK. The country arrives as JSON in the
  * "country" extra. Its code replaces the default in all three fields, so later checks and
  * requests use it. For example, code 44 shows "+44  " followed by the name and turns off the
  * format check.
  */
 @Override
 public void onActivityResult(int requestCode, int resultCode, Intent data) {
     super.onActivityResult(requestCode, resultCode, data);
     if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
         Country cnty = Country.parseJson(data.getStringExtra("country"));
         areaText.setText("+" + cnty.code + "  " + cnty.name);
         registerBean.setMobileCode(String.valueOf(cnty.code));
         registerBean.setPhoneCode(String.valueOf(cnty.code));
         codeBean.setPhoneCode(String.valueOf(cnty.code));
     }
 }






 /**
  * Nothing extra to wire here. Listeners are attached in initView and initData.
  */
 @Override
 public void initEvent() {

 }

    /**
     * Opens the country picker for the area row and runs the submit flow for the register button.
     * A click from getCodeText matches neither branch here.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.rlyt_area){
         FragmentActivity activity = getActivity();
         Intent intent = new Intent(activity, CountryPickActivity.class);
            startActivityForResult(intent,this.requestCode);
        }else if(viewId ==  R.id.tv_phone_register){
            // Registration mode requires the agreement checkbox before any field is checked.
            if(isShow) {
                if(!protocolCheck.isChecked()){
                    ToastUtils.show(getActivity(),CommonUtils.getString2(R.string.please_read_protocal_secret));
                }else{
                    String pwdStr = pwdEdit.getText().toString().trim() ;
                    String confirmPwdStr = confirmPwdEdit.getText().toString().trim() ;
                    // codeStr holds the phone number, not the verification code.
                    String codeStr  = phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(codeStr)) {
                        ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_not_null));
                    } else {
                        // Uses registerBean's mobile code. onActivityResult keeps it equal to
                        // codeBean's phone code.
                        if (registerBean.getMobileCode().equals("86") && !StringUtils.isPhoneNumber(codeStr)) {
                            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_form_error));
                        } else {
                            // The phone is stored before the password checks run.
                            registerBean.setPhone(codeStr);
                            if (TextUtils.isEmpty(pwdStr)) {
                                ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_null));
                            } else {
                                if (TextUtils.isEmpty(confirmPwdStr)) {
                                    ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.sure_password_not_null));
                                } else {
                                    if (!StringUtils.isPassword(pwdStr) || !StringUtils.isPassword(confirmPwdStr)) {
                                        ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_request));
                                    } else {
                                        if (!confirmPwdStr.equals(pwdStr)) {
                                            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.two_password_inequality));
                                        } else {
                                            // Only the confirmation is stored. At this point it
                                            // equals pwdStr.
                                            registerBean.setPassword(confirmPwdStr);
                                            if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                                                ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.identifying_code_not_null));
                                            } else {
                                                registerBean.setVerCode(codeEdit.getText().toString().trim());
                                                PhonePresenterHolder presenterHolder = new PhonePresenterHolder(createPresenter());
                                                // Registration posts the whole bean as JSON and
                                                // handles the reply with PhoneCodeResponseCallback.
                                                HttpRequest2 request = new HttpRequest2("/fan-api/api/register/phone");
                                                request.body = GsonUtils.toJson(registerBean);
                                                request.execute(new PhoneCodeResponseCallback(presenterHolder,
                                                        new PresenterDialogFactory(presenterHolder.presenter), true, true));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }else{
                // Find mode runs the same checks without the agreement step. It posts to the find
                // endpoint and handles the reply with PhoneCodeResultCallback.
                String pwdStr = pwdEdit.getText().toString().trim() ;
                String confirmPwdStr = confirmPwdEdit.getText().toString().trim() ;
               String codeStr  = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_not_null));
                } else {
                    if (registerBean.getMobileCode().equals("86") && !StringUtils.isPhoneNumber(codeStr)) {
                        ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.phone_form_error));
                    } else {
                        registerBean.setPhone(codeStr);
                        if (TextUtils.isEmpty(pwdStr)) {
                            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_null));
                        } else {
                            if (TextUtils.isEmpty(confirmPwdStr)) {
                                ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.sure_password_not_null));
                            } else {
                                if (!StringUtils.isPassword(pwdStr) || !StringUtils.isPassword(confirmPwdStr)) {
                                    ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.password_not_request));
                                } else {
                                    if (!confirmPwdStr.equals(pwdStr)) {
                                        ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.two_password_inequality));
                                    } else {
                                        registerBean.setPassword(confirmPwdStr);
                                        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                                            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.identifying_code_not_null));
                                        } else {
                                            registerBean.setVerCode(codeEdit.getText().toString().trim());
                                            PhonePresenterHolder presenterHolder = new PhonePresenterHolder(createPresenter());
                                            HttpRequest2 request = new HttpRequest2("/fan-api/api/find/phone");
                                            request.body = GsonUtils.toJson(registerBean);
                                            request.execute(new PhoneCodeResultCallback(presenterHolder,
                                                    new PresenterDialogFactory(presenterHolder.presenter), true, true));
                                        }
                                    }
                                }
                            }


                        }

                    }
                }


                }
            }

        }
    }
