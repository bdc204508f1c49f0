/*
 * Binds each list row to a DeviceInfoBean, showing its serial code and check state, while every
 * row gets the same online icon, online label and fixed colours whatever the item holds.
 */
package com.belroria.ifan.adapters.lan;

import androidx.annotation.NonNull;

import app.helper.ViewHelper;
import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class LanDeviceAdapter extends BaseQuickAdapter {

    /**
     * Passed to setGone for each row's choice checkbox and read again on every bind, so rows
     * already on screen reflect a change only when they are rebound.
     */
    public boolean checkedAll = false;

    public LanDeviceAdapter() {
        super(R.layout.device_lan_adapter_layout, null);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final Object item) {
        // Items are cast without a check, so any item that is not a DeviceInfoBean throws
        // ClassCastException here.
        DeviceInfoBean contactsModel = (DeviceInfoBean) item;

        holder.setGone(R.id.ckb_device_item_choice,checkedAll);
        holder.setChecked(R.id.ckb_device_item_choice,contactsModel.isChecked());
        holder.setText(R.id.tv_device_title, contactsModel.getSnCode());

        holder.setImageResource(R.id.iv_device_statu, R.mipmap.fan_online);

        holder.setTextColor(R.id.tv_device_online,
                ViewHelper.resolveColor(CommonUtils.getAppResources(),
                        R.color.col_333333,
                        holder, R.id.tv_device_title, R.color.col_333333));

        holder.setText(R.id.tv_device_online,
                CommonUtils.getAppResources().getString(R.string.device_onlinging_title));

        holder.setTextColor(R.id.tv_device_look,
                CommonUtils.getAppResources().getColor(R.color.col_21D981));

    }

}
