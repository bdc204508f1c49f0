/*
 * Lists DeviceDb entries for upgrade selection on the shared upgrade row layout. Each row binds
 * the checkbox to isChecked, shows the serial and asks SelteMexClientManager's live list for the
 * device's current status. A found device shows its reported version; a missing one shows the
 * device_online_title string. upgradeStatus is mapped to a result text, and the fields are logged
 * on every bind.
 */
package com.belroria.ifan.adapters.fanwalls;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.status.SelteMexClientManager;
import app.log.Logger2;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class SelteMexUpgradeDeviceAdapter extends BaseQuickAdapter {
    public SelteMexUpgradeDeviceAdapter() {
        super(R.layout.seltemex_upgrade_device_item, null);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, Object value) {
        DeviceDb item = (DeviceDb) value;


        // The checkbox reflects item.isChecked only; toggling it here does not write back to the
        // item.
        holder.setChecked(R.id.ckb_choice,item.isChecked);
        holder.setText(R.id.txt_sn,item.getSnCode());

        // The lookup is repeated on every bind, so the version text is only as current as the last
        // refresh of the list.
        DeviceStatuPro.DeviceStatu statu= SelteMexClientManager.getInstance().findLiveDevice(item.getSnCode());
        if(statu==null)
            holder.setText(R.id.txt_number,CommonUtils.getString2(R.string.device_online_title));
        else
            holder.setText(R.id.txt_number, CommonUtils.getString2(R.string.seltemex_device_upgrade_banben)+":"+statu.getVersion());
        Logger2.d("BaseQuickAdapter",item.getSnCode()+" upgradeStatus=  "+item.upgradeStatus+" upgradeProgress="+item.upgradeProgress);

        // Only 3 counts as failure here; a status of 4 falls to the default branch and shows
        // blank, unlike the media upload adapter.
        switch (item.upgradeStatus){
            case 2: //上传成功
                holder.setText(R.id.txt_info,CommonUtils.getString2(R.string.upload_success));
                break;
            case 1:
                holder.setText(R.id.txt_info,item.upgradeProgress+"%" );//上传中
                break;
            case 3://上传失败
                holder.setText(R.id.txt_info,CommonUtils.getString2(R.string.upload_fail));
                break;
            default:
                holder.setText(R.id.txt_info,"");
                break;
        }



    }

}
