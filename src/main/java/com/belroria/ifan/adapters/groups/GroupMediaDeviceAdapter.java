/*
 * Draws device cards for group management from MainDeviceInfobean entries. A device counts as
 * online only when CommonUtils.isDeviceOnline returns exactly 1 for its serial. Both states use
 * the same card background and show the name. They differ in the status string and in the text
 * colour: col_333333 when online, col_a7a7a7 when offline.
 */
package com.belroria.ifan.adapters.groups;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 分组管理，Adapter
 */

public class GroupMediaDeviceAdapter extends BaseQuickAdapter {

    public GroupMediaDeviceAdapter() {
        super(R.layout.layout_group_media_device, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object value) {
        MainDeviceInfobean result = (MainDeviceInfobean) value;
        // Any result other than 1, including 0 or a negative value, takes the offline branch.
        boolean isOnline = CommonUtils.isDeviceOnline(result.getSnCode()) == 1;
        if (isOnline) {
            helper.setBackgroundRes(R.id.card_device, R.mipmap.icon_device_line);
            helper.setText(R.id.tv_device_title, result.getName());
            // The title and status text share one colour in each branch, so a state change
            // recolours both together.
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_onlinging_title));

            helper.setTextColor(R.id.tv_device_online, CommonUtils.getAppResources().getColor(R.color.col_333333));
        } else {
            // The background is set here too so that both branches set every view; only the text
            // and its colours differ between states.
            helper.setBackgroundRes(R.id.card_device, R.mipmap.icon_device_line);
            helper.setText(R.id.tv_device_title, result.getName());
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_online_title));
            helper.setTextColor(R.id.tv_device_online, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
        }
    }

}
