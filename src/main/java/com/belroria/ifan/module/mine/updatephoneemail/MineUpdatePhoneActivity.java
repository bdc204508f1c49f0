/*
 * First step of changing the phone number. The user picks a country and enters a number, then the
 * toolbar menu item checks it and moves on to MineUpdatePhoneVerificationActivity, passing a
 * MineUpdatePhoneBean that holds the country code and number. The country defaults to China with
 * code 86. Tapping the country row starts CountryPickActivity, and onActivityResult copies the
 * chosen code and name into the bean and both rows. initData writes to the rows, so it relies on
 * initView having found them first.
 */
package com.belroria.ifan.module.mine.updatephoneemail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;
import country.Country;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import app.base.BaseViewPresenter;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.google.R;
import com.belroria.library.module.countrypick.CountryPickActivity;

public class MineUpdatePhoneActivity extends BaseView implements View.OnClickListener {

    public CustomItemView countryItem;

    public CustomItemView phoneItem;

    /**
     * Carries the country code, without '+', and the number to the next screen; created in
     * initData.
     */
    public MineUpdatePhoneBean phoneBean = null;

    /**
     * Request code that links the country-pick result back in onActivityResult.
     */
    public int countryRequestCode = 111;

    @Override
    public void initData(Bundle savedInstanceState) {

        phoneBean = new MineUpdatePhoneBean();

        // Default country code, shown as '+86' on the phone row and matched as '86' by the format
        // check.
        phoneBean.setPhoneCode("86");

        phoneItem.setInfoStr("+86");
        countryItem.setInfoStr(CommonUtils.getFormattedString(R.string.country_name, CommonUtils.getString2(R.string.china)));

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

        // 设置工具栏
        setToolbarByType(3);
        setToolbalBackVis(true);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_update_phone_title), -1);
        setToolbalMenu(CommonUtils.getAppResources().getString(R.string.mine_update_phone_next_tip), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineUpdatePhoneActivity.this.finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneStr = phoneItem.getEditStr();

                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.show(MineUpdatePhoneActivity.this, CommonUtils.getString2(R.string.phone_not_null));
                } else {

                    // Only code 86 gets a format check through isPhoneNumber. Any other country
                    // accepts any non-empty number.
                    if (phoneBean.getPhoneCode().equals("86")) {
                        if (StringUtils.isPhoneNumber(phoneStr)) {
                            phoneBean.setPhone(phoneStr);
                            // The bean goes along as an extra and this screen finishes, so Back
                            // from the verification screen does not return here.
                            Intent intent = new Intent(MineUpdatePhoneActivity.this, MineUpdatePhoneVerificationActivity.class);
                            intent.putExtra("ACTIVITY_START_PARAM", phoneBean);
                            MineUpdatePhoneActivity.this.startActivity(intent);
                            MineUpdatePhoneActivity.this.finish();
                        } else {
                            ToastUtils.show(MineUpdatePhoneActivity.this, CommonUtils.getString2(R.string.phone_form_error));
                        }
                    } else {
                        phoneBean.setPhone(phoneStr);
                        Intent intent = new Intent(MineUpdatePhoneActivity.this, MineUpdatePhoneVerificationActivity.class);
                        intent.putExtra("ACTIVITY_START_PARAM", phoneBean);
                        MineUpdatePhoneActivity.this.startActivity(intent);
                        MineUpdatePhoneActivity.this.finish();
                    }
                }
            }
        });

        TextView tipText = (TextView) this.findViewById(R.id.tv_mine_update_phone_tip);

        countryItem = (CustomItemView) this.findViewById(R.id.item_custom_country);
        phoneItem = (CustomItemView) this.findViewById(R.id.item_custom_phone);
        countryItem.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_phone;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // No presenter or contract, since this screen sends no request itself.
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // 选择国家
            case R.id.item_custom_country:

                startActivityForResult(new Intent(this, CountryPickActivity.class), countryRequestCode);

                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks are ignored; on RESULT_OK, data is read for a
        // 'country' JSON string.
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) {

            Country country = Country.parseJson(data.getStringExtra("country"));

            Log.i("MineUpdatePhoneActivity", "+" + country.code + "  " + country.name);

            // The code is shown with a '+' prefix and stored without it: code 1 shows '+1' and
            // stores '1'.
            phoneItem.setInfoStr("+" + country.code);
            phoneBean.setPhoneCode(String.valueOf(country.code));
            countryItem.setInfoStr(CommonUtils.getFormattedString(R.string.country_name, country.name));
        }
    }
}
