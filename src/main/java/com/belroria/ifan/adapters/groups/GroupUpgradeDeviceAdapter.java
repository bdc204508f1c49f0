/*
 * Lists LanClusterDeviceDb entries for remote upgrade on the shared upgrade row layout. The
 * checkbox mirrors isChecked and the serial is shown. The device's reported version, or the
 * device_online_title string when it is not found, goes in the number field. upgradeStatus is
 * mapped to success, progress, failure or blank text, and the status fields are logged each time a
 * row binds.
 */
package com.belroria.ifan.adapters.groups;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.status.SelteMexClientManager;
import app.log.Logger2;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 远程升级 局域网设备适配器
 */
public class GroupUpgradeDeviceAdapter extends BaseQuickAdapter {
    public GroupUpgradeDeviceAdapter() {
        super(R.layout.seltemex_upgrade_device_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object value) {
        // Every item must be a LanClusterDeviceDb, or the cast throws ClassCastException.
        LanClusterDeviceDb item = (LanClusterDeviceDb) value;


        // Only the item's isChecked value drives the checkbox; nothing here writes a toggle back
        // to the item.
        holder.setChecked(R.id.ckb_choice, item.isChecked);
        holder.setText(R.id.txt_sn, item.getSnCode());

        // This matches SelteMexUpgradeDeviceAdapter except that status comes from the LAN device
        // list instead of the live list.
        DeviceStatuPro.DeviceStatu statu = SelteMexClientManager.getInstance().findLanDevice(item.getSnCode());
        if (statu == null)
            holder.setText(R.id.txt_number, CommonUtils.getString2(R.string.device_online_title));
        else
            holder.setText(R.id.txt_number, CommonUtils.getString2(R.string.seltemex_device_upgrade_banben) + ":" + statu.getVersion());
        Logger2.d("BaseQuickAdapter", item.getSnCode() + " upgradeStatus=  " + item.upgradeStatus + " upgradeProgress=" + item.upgradeProgress);

        // Status 1 shows progress such as 80 as "80%". Only 3 is treated as failure; 4 or any
        // unlisted value shows an empty string, which also clears text left in a recycled row.
        switch (item.upgradeStatus) {
            case 2: //上传成功
                holder.setText(R.id.txt_info, CommonUtils.getString2(R.string.upload_success));
                break;
            case 1:
                holder.setText(R.id.txt_info, item.upgradeProgress + "%");//上传中
                break;
            case 3://上传失败
                holder.setText(R.id.txt_info, CommonUtils.getString2(R.string.upload_fail));
                break;
            default:
                holder.setText(R.id.txt_info, "");
                break;
        }

    }
}
