/*
 * Renders one row per media upload target, on the shared upgrade row layout with its selection
 * checkbox hidden. Each row labels the serial as host or slave and appends an online-state word.
 * That word comes from a SelteMexClientManager lookup, and the entity's type chooses which device
 * list is searched. The row then shows the file name and maps upgradeStatus to a success,
 * progress, failure or blank text.
 */
package com.belroria.ifan.adapters.fanwalls;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.status.SelteMexClientManager;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 媒体上传状态适配器
 */
public class SelteMexLocalMediaUpgradeAdapter extends BaseQuickAdapter {
    public SelteMexLocalMediaUpgradeAdapter() {
        super(R.layout.seltemex_upgrade_device_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object value) {
        // value must be a SelteMexUploadMediaEntity, or the cast throws.
        SelteMexUploadMediaEntity mediaEntity = (SelteMexUploadMediaEntity) value;
        // The layout is shared with the device upgrade adapters, which use this checkbox; upload
        // rows never show it.
        holder.setGone(R.id.ckb_choice,false);


        // For a host entity with serial S the label is "[" + device_host text + "]" + S; a
        // non-host entity gets the device_slaver text instead.
        String sn=mediaEntity.isHost?"["+CommonUtils.getString2(R.string.device_host)+"]"+mediaEntity.snCode:"["+CommonUtils.getString2(R.string.device_slaver)+"]"+mediaEntity.snCode;

        DeviceStatuPro.DeviceStatu statu=null;
        // Type 0 searches the live device list and type 1 the LAN list. Any other type skips both
        // lookups, so statu stays null and takes the same branch as a device that was not found.
        if(mediaEntity.type==0)
            statu=SelteMexClientManager.getInstance().findLiveDevice(mediaEntity.snCode);
        else  if(mediaEntity.type==1)
            statu= SelteMexClientManager.getInstance().findLanDevice(mediaEntity.snCode);
        // A null status appends device_online_title; a found status appends
        // device_onlinging_title, after a single space.
        if(statu==null)
            holder.setText(R.id.txt_sn,sn+" "+CommonUtils.getString2(R.string.device_online_title));
        else
            holder.setText(R.id.txt_sn,sn+" "+CommonUtils.getString2(R.string.device_onlinging_title));
        holder.setText(R.id.txt_number,mediaEntity.fileName);


        // Status 1 shows the raw progress number with a percent sign, so 45 shows "45%". Statuses
        // 3 and 4 both show the failure text. Any other value writes an empty string, which also
        // clears text left in a recycled row.
        switch (mediaEntity.upgradeStatus){
            case 2: //上传成功
                holder.setText(R.id.txt_info, CommonUtils.getString2(R.string.upload_success));
                break;
            case 1:
                holder.setText(R.id.txt_info,mediaEntity.upgradeProgress+"%" );//上传中
                break;
            case 3:
            case 4://上传失败
                holder.setText(R.id.txt_info, CommonUtils.getString2(R.string.upload_fail));
                break;
            default:
                holder.setText(R.id.txt_info, "");
                break;
        }
    }

}
