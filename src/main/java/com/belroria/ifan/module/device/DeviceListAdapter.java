/*
 * Binds DeviceInfoBean rows that carry a selection checkbox: the name, a fixed online icon and
 * title color, and the checkbox state taken from isChecked. Both the checkbox and the whole row
 * container are registered as child click targets.
 */
package com.belroria.ifan.module.device;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DeviceListAdapter extends BaseQuickAdapter
{



    public DeviceListAdapter() {
        super(R.layout.device_list_layout, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Object data) {



        DeviceInfoBean bean = (DeviceInfoBean) data;
        viewHolder.setText(R.id.tv_device_title,bean.getName());
        viewHolder.setImageResource(R.id.iv_device_statu,R.mipmap.fan_online);
        viewHolder.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));
        viewHolder.setGone(R.id.tv_device_online,false);
        viewHolder.setGone(R.id.tv_device_look,false);
        //choice框
        viewHolder.setChecked(R.id.ckb_item_choice, bean.isChecked());
        viewHolder.addOnClickListener(R.id.ckb_item_choice);
        viewHolder.addOnClickListener(R.id.rlyt_group_item);
    }
}
