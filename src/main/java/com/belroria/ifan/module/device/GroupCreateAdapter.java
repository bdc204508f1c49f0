/*
 * Binds DeviceInfoBean rows for group creation. bindDevice fills the common name, icon and title
 * color. convert then sets the delete view, and registers the row container plus five of its views
 * as child click targets so the screen can tell which part was tapped.
 */
package com.belroria.ifan.module.device;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class GroupCreateAdapter extends BaseQuickAdapter {
    public GroupCreateAdapter()
    {
        super(R.layout.device_group_create_item, null);
    }

    /**
     * Final, so subclasses cannot change this common binding.
     */
    public final void bindDevice(BaseViewHolder viewHolder, DeviceInfoBean bean)
    {
        viewHolder.setText(R.id.tv_device_title,bean.getName());
        viewHolder.setImageResource(R.id.iv_device_statu, R.mipmap.fan_online);
        viewHolder.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));
        viewHolder.setGone(R.id.tv_device_online,false);
        viewHolder.setGone(R.id.tv_device_look,false);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Object data)
    {

        DeviceInfoBean bean = (DeviceInfoBean) data;
        bindDevice(viewHolder,bean);
        // The delete view's flag is always false here, whatever the bean holds, unlike
        // DeviceCommonAdapter, which passes isChecked; the view is still registered as a click
        // target below.
        viewHolder.setGone(R.id.tv_item_del,false);
        //onItem
        viewHolder.addOnClickListener(R.id.rlyt_group_item);
        //点击title
        viewHolder.addOnClickListener(R.id.tv_device_title);
        //点击sn
        viewHolder.addOnClickListener(R.id.tv_device_sn);
        //点击online
        viewHolder.addOnClickListener(R.id.tv_device_online);
        //点击look
        viewHolder.addOnClickListener(R.id.tv_device_look);
        // 点击 toggle tv_item_del
        viewHolder.addOnClickListener(R.id.tv_item_del);
    }

}
