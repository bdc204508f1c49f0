/*
 * Shows group devices in an editable list. The checkbox is made visible and bound to isChecked,
 * and the title is the name prefixed with a host or slave label. Status is looked up by serial
 * through NettyImManager. A found device shows the online icon with picture and video counts,
 * formatted SD total and Wi-Fi strength. A missing one shows the offline icon with every figure
 * set to zero. Labels are read through the Context passed to the constructor.
 */
package com.belroria.ifan.adapters.groups;

import android.content.Context;

import androidx.annotation.NonNull;

import im.netty.NettyImManager;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;
import com.belroria.library.utils.SystemUtil;

public class GroupDeviceListEditAdapter extends BaseQuickAdapter {

    /**
     * Set only by the constructor and read on every bind, so it must not be null when rows are
     * bound.
     */
    public Context context;

    public GroupDeviceListEditAdapter(Context context) {
        super(R.layout.device_group_adapter_layout, null);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object value) {
        DeviceInfoBean item = (DeviceInfoBean) value;
        // setGone with true shows the checkbox; the media adapter uses false to hide its view.
        helper.setGone(R.id.ckb_meida_item_choice, true);
        helper.setChecked(R.id.ckb_meida_item_choice, item.isChecked());
        // For a host named N the title is "[" + device_host text + "]" + N; non-hosts get the
        // device_slaver text.
        helper.setText(R.id.tv_device_title, (item.getIsHost() ? "[" + context.getString(R.string.device_host) + "]" : "[" + context.getString(R.string.device_slaver) + "]") + item.getName());

        // Status here comes from NettyImManager, not from SelteMexClientManager as in the other
        // group adapters.
        DeviceStatuPro.DeviceStatu statu = NettyImManager.getInstance().findDeviceStatu(item.getSnCode());
        // The offline placeholders read, for example, "pic label:0 / video label:0" and "space
        // label:0KB / wifi label:0".
        if (statu == null) {
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_line);

            String pcit_num = context.getString(R.string.detail_info_pic_num) + ":" + 0;
            String video_num = context.getString(R.string.detail_info_video_num) + ":" + 0;
            String space_total = context.getString(R.string.detail_info_space_total) + ":" + 0 + "KB";
            String wifi_size = context.getString(R.string.detail_info_wifi_size) + ":" + 0;

            helper.setText(R.id.tv_device_number, pcit_num + " / " + video_num);
            helper.setText(R.id.tv_device_info, space_total + " / " + wifi_size);
        } else {
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_online);
            //物料数量 图片 视频  SD卡存储空间  WIFI信号强度
            String pcit_num = context.getString(R.string.detail_info_pic_num) + ":" + statu.getPicNum();
            String video_num = context.getString(R.string.detail_info_video_num) + ":" + statu.getVideoNum();

            // The online total goes through SystemUtil.setShowTotalSd for its unit text, while the
            // offline branch writes a literal "0KB".
            String space_total = context.getString(R.string.detail_info_space_total) + ":" + SystemUtil.setShowTotalSd(statu.getSdcardTotol());
            String wifi_size = context.getString(R.string.detail_info_wifi_size) + ":" + statu.getWifiStrength();
            helper.setText(R.id.tv_device_number, pcit_num + " / " + video_num);
            helper.setText(R.id.tv_device_info, space_total + " / " + wifi_size);
        }


    }
}
