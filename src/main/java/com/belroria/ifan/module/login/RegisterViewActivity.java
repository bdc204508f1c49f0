/*
 * Hosts the phone and email fragments in one container and switches between them on tab clicks,
 * hiding the previous fragment rather than removing it. The "isshow" extra, true by default, is
 * copied into both fragments before they are attached. onResume uses it to choose the titles:
 * registration texts when true, forget-password texts when false. Tab clicks index into the list
 * that initData builds, so initData has to run first.
 */
package com.belroria.ifan.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewActivity extends BaseView implements View.OnClickListener {

    public ImageView backButton ;//返回
    public TextView titleText ;//标题
    public TextView phoneTitleText ;//手机注册
    public TextView emailTitleText ;//邮件注册
    public View phoneView ;//手机注册下划线
    public LinearLayout phoneTab ;//手机注册
    public View emailView ;//邮箱下划线
    public LinearLayout emailTab ;//邮箱注册
    /**
     * Static fields, shared by every instance. ownFragments and ownCurrentFragment keep this
     * instance's references, and the click handlers read only those.
     */
    public static List<BaseFragmentView> fragments ;//碎片集合
    public static BaseFragmentView currentFragment ;//当前碎片
    private List<BaseFragmentView> ownFragments ;
    private BaseFragmentView ownCurrentFragment ;
    public boolean isShow = true ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
      phoneView = findViewById(R.id.view_phone);
      phoneTab = findViewById(R.id.ll_phone);
      emailView = findViewById(R.id.view_email);
      emailTab = findViewById(R.id.ll_email);
      FrameLayout layout = findViewById(R.id.fl_fragment);
      backButton = findViewById(R.id.iv_back);
      titleText = findViewById(R.id.tv_title);
      phoneTitleText = findViewById(R.id.tv_phone_title);
      emailTitleText = findViewById(R.id.tv_email_title);
    }

    @Override
    public void initData(Bundle bundle) {
        // The extra falls back to the current value, true, when absent.
        isShow = getIntent().getBooleanExtra("isshow",isShow);
       fragments=new ArrayList<BaseFragmentView>();
        ownFragments = fragments;
        PhoneFragment phoneFragment = new PhoneFragment();
        phoneFragment.isShow = isShow;
        fragments.add(phoneFragment);
        EmailFragment emailFragment = new EmailFragment();
        emailFragment.isShow = isShow;
        fragments.add(emailFragment);
        // Only the phone fragment is added at start. The email fragment is added on its first tab
        // click.
        switchFragment(null,fragments.get(0));
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initEvent() {
        phoneTab.setOnClickListener(this);
        emailTab.setOnClickListener(this);
       backButton.setOnClickListener(this);
    }
    /**
     * With from null, adds "to" and makes it current. Otherwise, for a different target, hides
     * "from" and either adds "to" on its first visit or shows it again. Passing the same fragment
     * does nothing. Each branch commits its own transaction.
     */
    public final void switchFragment(BaseFragmentView from, BaseFragmentView to) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        if (from == null) {
            transaction.add(R.id.fl_fragment, to).commit();
            currentFragment = to;
            ownCurrentFragment = to;
        } else {
            if (from != to) {
                if (!to.isAdded()) {
                    transaction.hide(from).add(R.id.fl_fragment, to).commit();
                } else {
                    transaction.hide(from).show(to).commit();
                }
                currentFragment = to;
                ownCurrentFragment = to;
            }
        }
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.iv_back){
            finish();
        }else if(viewId == R.id.ll_phone){
            phoneView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.INVISIBLE);
                // Index 0 is the phone fragment and index 1 the email fragment, following the add
                // order in initData.
                BaseFragmentView item = ownFragments.get(0);
                switchFragment(ownCurrentFragment, item);
        }else if(viewId == R.id.ll_email){
            emailView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.INVISIBLE);
                BaseFragmentView item = ownFragments.get(1);
                switchFragment(ownCurrentFragment, item);
        }
    }



    /**
     * Sets the titles again on every resume, based on isShow.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isShow) {
            titleText.setText(CommonUtils.getString2(R.string.forget_password));
            phoneTitleText.setText(CommonUtils.getString2(R.string.phone_get_back));
            emailTitleText.setText(CommonUtils.getString2(R.string.email_get_back));
        }else{
            titleText.setText(CommonUtils.getString2(R.string.login_register_title));
            phoneTitleText.setText(CommonUtils.getString2(R.string.login_register_mobil_title));
            emailTitleText.setText(CommonUtils.getString2(R.string.login_register_email_title));
        }

    }

    @Override
    public void error(Exception e) {
        super.error( e);
    }


}
