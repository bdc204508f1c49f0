/*
 * Binds each ChoiceWifiBlueItemBean in the BlueWifiControlActivity list to a row: the name, a
 * status label derived from the numeric status, and the row icon registered as a child click
 * target.
 */
package com.belroria.ifan.module.device;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.log.Logger2;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.ChoiceWifiBlueItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class  BlueWifiControlAdapter extends BaseQuickAdapter {

    public BlueWifiControlAdapter()
    {
        // The adapter starts with no data; rows arrive later through setNewData or replaceData.
        super(R.layout.choice_wifi_blue_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Object data)
    {
        ChoiceWifiBlueItemBean bean = (ChoiceWifiBlueItemBean) data;
        Logger2.d("BaseQuickAdapter",bean.toString());
        viewHolder.setText(R.id.tv_choice_wifi_blue_name,bean.name);
        viewHolder.addOnClickListener(R.id.iv_choice_wifi_blue);
        // Status 2 shows the connected label and 12 the paired label; every other value, including
        // 0, shows the not-connected label.
        switch (bean.status)
        {

            case 2:

                viewHolder.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.already_connect));


                break;
            case 12:

                viewHolder.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.already_make_a_pair));


                break;
            default:

                viewHolder.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.un_united));


                break;
        }
    }

}
