/*
 * Binds one device combination per grid cell, with separate layouts for local and remote entries
 * on the same row view. Local entries look up their member devices by fan id and count them with
 * OnlineDeviceCounter; they show that count together with the rows and columns. Remote entries
 * count as online when the LitePal table NetDeviceStatuInfoDb holds any row for their id. Every
 * branch registers click and long-click on the row container, which the fragment's child listeners
 * handle.
 */
package com.belroria.ifan.module.device.devicecombin;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.log.Logger2;
import device.combin.presenter.OnlineDeviceCounter;
import app.helper.ViewHelper;

import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.litepal.LitePal;

public class DeviceCombinAdapter extends BaseQuickAdapter {

    /**
     * Starts with null data; the fragment supplies the list through setNewData.
     */
    public DeviceCombinAdapter() {
        super(R.layout.device_separate_adapter_layout, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Unchecked cast: only MainDeviceInfobean items may be added.
        MainDeviceInfobean deviceBean = (MainDeviceInfobean) item;
        long deviceId = deviceBean.getId();
        Logger2.d("findSpliceIsOnline", deviceId + "");
        // Runs on every bind, local entries included; the id is passed as a bound string argument.
        // Only the remote branch reads the result.
        List<NetDeviceStatuInfoDb> list = LitePal.where("deviceId = ? ", String.valueOf(deviceId)).find(NetDeviceStatuInfoDb.class);
        // A null result and an empty list both leave contains false, which means offline.
        boolean contains = false;
        if (!(list == null || list.size() == 0)) {
            contains = true;
        }

        if (deviceBean.getIsLocal()) {
            helper.setText(R.id.tv_device_title, deviceBean.getName());
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));

            List devices = CommonUtils.findDevices(deviceBean.getFanId());
            // The AtomicInteger is a counter the consumer can bump inside forEach; it is read only
            // after iteration ends.
            AtomicInteger onlineCount = new AtomicInteger();
            devices.forEach(new OnlineDeviceCounter(onlineCount));
            // One online member marks the whole combination online.
            if (onlineCount.get() > 0) {
                helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_combin_online);
                helper.setTextColor(R.id.tv_device_sn, CommonUtils.getAppResources().getColor(R.color.col_21D981));
                int onlineGreen = ViewHelper.resolveColor(CommonUtils.getAppResources(), R.color.col_21D981, helper, R.id.tv_device_online, R.color.col_21D981);
                helper.setTextColor(R.id.tv_device_look, onlineGreen);
            } else {
                helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_combin_offline);
                helper.setTextColor(R.id.tv_device_sn, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
                int offlineGray = ViewHelper.resolveColor(CommonUtils.getAppResources(), R.color.col_a7a7a7, helper, R.id.tv_device_online, R.color.col_a7a7a7);
                helper.setTextColor(R.id.tv_device_look, offlineGray);
            }

            // Joins the getRows and getCols values with a slash, e.g. 3 and 4 become "3 / 4".
            String row = deviceBean.getRows() + " / " + deviceBean.getCols();
            helper.setText(R.id.tv_device_sn, row);
            helper.setVisible(R.id.tv_device_sn, true);

            helper.setVisible(R.id.tv_device_online, true);
            // The offline figure is total minus online, so 6 members with 2 online show 2 and 4.
            helper.setText(R.id.tv_device_online,
                    CommonUtils.getString2(R.string.device_onlinging_title) + ":" + onlineCount.get() + "," +
                            CommonUtils.getString2(R.string.device_online_title) + ":" + (devices.size() - onlineCount.get()));

            helper.addOnClickListener(R.id.rlyt_group_item);
            helper.addOnLongClickListener(R.id.rlyt_group_item);
            // Returning here keeps the remote styling below from overwriting the local layout.
            return;
        }

        // Row views are recycled, so the size line a local entry made visible must be switched off
        // for remote entries, which have no grid size.
        helper.setGone(R.id.tv_device_sn, false);
        // The mere presence of a status row decides online; none of its fields are read.
        if (contains) {
            helper.setText(R.id.tv_device_title, deviceBean.getName());
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_combin_online);
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_333333));

            helper.setVisible(R.id.tv_device_online, true);
            helper.setTextColor(R.id.tv_device_online, CommonUtils.getAppResources().getColor(R.color.col_21D981));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_onlinging_title));
            helper.setTextColor(R.id.tv_device_look, CommonUtils.getAppResources().getColor(R.color.col_21D981));

            helper.addOnClickListener(R.id.rlyt_group_item);
            helper.addOnLongClickListener(R.id.rlyt_group_item);
        } else {
            helper.setText(R.id.tv_device_title, deviceBean.getName());
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.ic_combin_offline);
            // Offline remote entries also grey the title, which online and local entries keep
            // dark.
            helper.setTextColor(R.id.tv_device_title, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));

            helper.setVisible(R.id.tv_device_online, true);
            helper.setTextColor(R.id.tv_device_online, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));
            helper.setText(R.id.tv_device_online, CommonUtils.getAppResources().getString(R.string.device_online_title));
            helper.setTextColor(R.id.tv_device_look, CommonUtils.getAppResources().getColor(R.color.col_a7a7a7));

            helper.addOnClickListener(R.id.rlyt_group_item);
            helper.addOnLongClickListener(R.id.rlyt_group_item);
        }
    }
}
