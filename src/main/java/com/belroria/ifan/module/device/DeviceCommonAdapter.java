/*
 * Binds DeviceInfoBean rows for a device list with a delete action. Each row gets the device name,
 * a fixed online icon and online label, and visibility settings for the online and look views.
 * Only the delete view's setting depends on the bean's isChecked.
 */
package com.belroria.ifan.module.device;

import androidx.annotation.NonNull;

import app.helper.ViewHelper;
import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class DeviceCommonAdapter extends BaseQuickAdapter {
    public DeviceCommonAdapter() {
        super(R.layout.device_separate_adapter_layout, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Object data)
    {

        DeviceInfoBean bean = (DeviceInfoBean) data;
        viewHolder.setText(R.id.tv_device_title,bean.getName());
        viewHolder.setImageResource(R.id.iv_device_statu,R.mipmap.fan_online);
        // The label color comes from ViewHelper.resolveColor, given col_333333 as both color
        // arguments and the title view as the reference view.
        viewHolder.setTextColor(R.id.tv_device_online, ViewHelper.resolveColor(CommonUtils.getAppResources(),R.color.col_333333,viewHolder, R.id.tv_device_title, R.color.col_333333));
        viewHolder.setText(R.id.tv_device_online,CommonUtils.getAppResources().getString(R.string.device_onlinging_title));
        viewHolder.setTextColor(R.id.tv_device_look, CommonUtils.getAppResources().getColor(R.color.col_21D981));
        viewHolder.setGone(R.id.tv_device_online,false);
        viewHolder.setGone(R.id.tv_device_look,false);
        // Unlike the other two views, this flag is taken from bean.isChecked, so it can differ
        // from row to row.
        viewHolder.setGone(R.id.tv_item_del,bean.isChecked());
        // Only the delete view is registered as a child click target, so delete taps reach the
        // screen through the adapter's child click listener.
        viewHolder.addOnClickListener(R.id.tv_item_del);
    }
}
