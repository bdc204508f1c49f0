/*
 * Binds one device group per grid cell, with two layouts on the same row view. Local groups look
 * up their member devices with CommonUtils.findLanClusterDevices and tally them with
 * LanDeviceOnlineCounter; that count picks the status icon and colours and fills the count line.
 * Network groups always get the online icon and no count. Both paths register click and long-click
 * on the row container, so the hosting fragment's child listeners receive them.
 */
package com.belroria.ifan.module.device.devicecluster;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.cluster.listener.LanDeviceOnlineCounter;
import app.helper.ViewHelper;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts with null data; the fragment supplies the list later through setNewData.
 */
public class DeviceGroupAdapter extends BaseQuickAdapter {

    public DeviceGroupAdapter() {
        super(R.layout.device_separate_adapter_layout, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // The cast is unchecked, so only GroupItemBean objects may be fed to this adapter.
        bindGroupItem(helper, (GroupItemBean) item);
    }
    public final void bindGroupItem(BaseViewHolder helper, GroupItemBean bean) {
        if (bean.getIsLocal()) {
            helper.setText(R.id.tv_device_title, CommonUtils.getString2(R.string.lan_device) + ":" + bean.getName());
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));

            List lanDevices = CommonUtils.findLanClusterDevices(bean.getLanId());
            // The AtomicInteger is a mutable counter the consumer can bump inside forEach; it is
            // read only after iteration ends.
            AtomicInteger onlineCount = new AtomicInteger();
            lanDevices.forEach(new LanDeviceOnlineCounter(onlineCount));
            // A single online member is enough to mark the whole group online.
            if (onlineCount.get() > 0) {
                helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_group_online);
                helper.setTextColor(R.id.tv_device_sn, CommonUtils.getAppResources().getColor(R.color.col_21D981));
                int onlineGreen = ViewHelper.resolveColor(CommonUtils.getAppResources(), R.color.col_21D981, helper, R.id.tv_device_online, R.color.col_21D981);
                helper.setTextColor(R.id.tv_device_look, onlineGreen);
            } else {
                helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_group_offline);
                helper.setTextColor(R.id.tv_device_sn, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
                int offlineGray = ViewHelper.resolveColor(CommonUtils.getAppResources(), R.color.col_a7a7a7, helper, R.id.tv_device_online, R.color.col_a7a7a7);
                helper.setTextColor(R.id.tv_device_look, offlineGray);
            }

            helper.setVisible(R.id.tv_device_online, true);
            // The offline figure is total minus online; e.g. 5 members with 2 online shows 2 after
            // the first label and 3 after the second.
            helper.setText(R.id.tv_device_online,
                    CommonUtils.getString2(R.string.device_onlinging_title) + ":" + onlineCount.get() + "," +
                            CommonUtils.getString2(R.string.device_online_title) + ":" + (lanDevices.size() - onlineCount.get()));

            helper.addOnClickListener(R.id.rlyt_group_item);
            helper.addOnLongClickListener(R.id.rlyt_group_item);
            // Returning here keeps the network-group styling below from overwriting the local
            // layout.
            return;
        }

        // Type 2 picks the group_netfanwall prefix; every other type, unknown ones included, falls
        // back to group_netdevice.
        if (bean.getType() == 2) {
            helper.setText(R.id.tv_device_title, CommonUtils.getString2(R.string.group_netfanwall) +
                    ":" + bean.getName());
        } else {
            helper.setText(R.id.tv_device_title, CommonUtils.getString2(R.string.group_netdevice) +
                    ":" + bean.getName());
        }
        helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_group_online);
        helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));

        // Row views are recycled, so the count line a local group made visible must be switched
        // off again for network groups.
        helper.setGone(R.id.tv_device_online, false);
        helper.setTextColor(R.id.tv_device_look, CommonUtils.getAppResources().getColor(R.color.col_21D981));

        helper.addOnClickListener(R.id.rlyt_group_item);
        helper.addOnLongClickListener(R.id.rlyt_group_item);
    }
}
