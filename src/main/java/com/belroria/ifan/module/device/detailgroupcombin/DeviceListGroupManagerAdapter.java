/*
 * Binds each DeviceInfoBean to a device row. The title is the name prefixed with a host or slave
 * label, and the row shows an online or offline icon plus photo/video counts and storage/Wi-Fi
 * text. The live values come from NettyImManager, looked up by serial number. When no status is
 * found, the offline icon and zero values are shown instead. convert reads context, so the adapter
 * must be built with the Context constructor.
 */
package com.belroria.ifan.module.device.detailgroupcombin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;
import com.belroria.library.utils.SystemUtil;

import im.netty.NettyImManager;

public class DeviceListGroupManagerAdapter extends BaseQuickAdapter {

    public Context context;

    /**
     * Leaves context null, and convert calls context.getString on every row.
     */
    public DeviceListGroupManagerAdapter() {
        // A null list is passed as the initial data; items are supplied to the adapter later.
        super(R.layout.device_group_adapter_layout,null);
    }
    public DeviceListGroupManagerAdapter(Context context) {
        super(R.layout.device_group_adapter_layout,null);
        this.context=context;
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder,  Object device) {
        String deviceName=((DeviceInfoBean)device).getName();
        String snCode=((DeviceInfoBean)device).getSnCode();
        boolean mainDevice=((DeviceInfoBean)device).getIsHost();
        // The label comes from string resources, giving a title such as "[host label]Fan A".
        if(mainDevice)
            holder.setText(R.id.tv_device_title,"[" + this.context.
                    getString(R.string.device_host) + "]"+deviceName);
        else
            holder.setText(R.id.tv_device_title,"[" + this.context.
                    getString(R.string.device_slaver)+ "]"+ deviceName);
        // A null result means no live status is held for this serial, so the row is drawn as
        // offline.
        DeviceStatuPro.DeviceStatu deviceStatu= NettyImManager.getInstance().findDeviceStatu(snCode);
        if(deviceStatu==null)
        {
            holder.setImageResource(R.id.iv_device_statu,R.mipmap.fan_line);

            String picNum=context.getString(R.string.detail_info_pic_num)+":0";
            String videoNum=context.getString(R.string.detail_info_video_num)+":0";

            // The offline row shows zero storage as ":0KB", with the unit added by hand.
            String infoSpace1=context.getString(R.string.detail_info_space_total)+":"+0+"KB";
            String infoSpace2=context.getString(R.string.detail_info_wifi_size)+":0";

            holder.setText(R.id.tv_device_number,picNum+" / "+videoNum);
            holder.setText(R.id.tv_device_info, infoSpace1 + " / " + infoSpace2);
        }
        else
        {
            holder.setImageResource(R.id.iv_device_statu,R.mipmap.fan_online);

            String picNum=context.getString(R.string.detail_info_pic_num)+":"+deviceStatu.getPicNum();
            String videoNum=context.getString(R.string.detail_info_video_num)+":"+deviceStatu.getVideoNum();
            //SD卡容量
            String infoSpace1=context.getString(R.string.detail_info_space_total)+":"+ SystemUtil.setShowTotalSd(deviceStatu.getSdcardTotol());
            String infoSpace2=context.getString(R.string.detail_info_wifi_size)+":"+deviceStatu.getWifiStrength();

            holder.setText(R.id.tv_device_number,picNum+" / "+videoNum);
            holder.setText(R.id.tv_device_info, infoSpace1 + " / " + infoSpace2);
        }

    }
}
