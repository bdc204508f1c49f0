/*
 * Renders each device in a list as a card showing its name and an online or offline state. The
 * constructor supplies the item layout but no data; the list is set later by whoever owns the
 * adapter, as SingleFragment does with setNewData. For each row, convert casts the item to
 * MainDeviceInfobean, asks CommonUtils whether its serial code is online, and then styles the
 * row's views for that state.
 */
package com.belroria.ifan.module.device.devicesingle;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DeviceSingleAdapter extends BaseQuickAdapter {
    public DeviceSingleAdapter() {
        // Passes null as the initial data, so the adapter shows nothing until a caller hands it a
        // list.
        super(R.layout.device_separate_adapter_layout,null);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        MainDeviceInfobean deviceInfobean = (MainDeviceInfobean) item;
        // Only a return value of exactly 1 counts as online; any other value from isDeviceOnline
        // falls to the offline branch.
        boolean isOnline =  CommonUtils.isDeviceOnline(deviceInfobean.getSnCode()) == 1 ? true : false;
        // Both branches set the same views (title, status image, three text colours and the status
        // text), so a recycled row never keeps the previous device's state.
        if (isOnline){
            helper.setText(R.id.tv_device_title, deviceInfobean.getName());
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_online);
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));
            helper.setTextColor(R.id.tv_device_online,   CommonUtils.getAppResources().getColor(R.color.col_333333));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_onlinging_title));
            helper.setTextColor(R.id.tv_device_look,  CommonUtils.getAppResources().getColor(R.color.col_21D981));
        }else {
            helper.setText(R.id.tv_device_title, deviceInfobean.getName());
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_line);
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
            helper.setTextColor(R.id.tv_device_online,  CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_online_title));
            helper.setTextColor(R.id.tv_device_look,  CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
        }
    }
}
