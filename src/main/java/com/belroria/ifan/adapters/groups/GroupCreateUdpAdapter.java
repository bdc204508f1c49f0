/*
 * Binds DeviceInfoBean entries to the group_create_udp_item row. Each row shows the selection
 * state from isChecked, the serial, and an address looked up by serial in SelteMexClientManager.
 * It then shows a localized label for the device's mode string. Recognized modes are "wall",
 * "direct", "cluster", "network" and "lan_cluster"; any other value leaves the info text empty.
 */
package com.belroria.ifan.adapters.groups;

import android.util.Log;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.status.SelteMexClientManager;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class GroupCreateUdpAdapter extends BaseQuickAdapter {

    public GroupCreateUdpAdapter() {
        super(R.layout.group_create_udp_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object value) {

        DeviceInfoBean item = (DeviceInfoBean)value;
        helper.setChecked(R.id.ckb_choice, item.isChecked());

        helper.setText(R.id.txt_sn, item.getSnCode());
        // The address comes from SelteMexClientManager, keyed by the serial.
        helper.setText(R.id.txt_number, SelteMexClientManager.getInstance().getDeviceAddress(item.getSnCode()));


        // Logs the mode at error level on every bind, including rows that are only being recycled.
        Log.e("BaseQuickAdapter", "GroupCreateUdpAdapter=" + item.getDeviceModel());


        String model = item.getDeviceModel();
        // A Java switch on a null String throws NullPointerException, so getDeviceModel must not
        // return null. For example, "lan_cluster" shows the group_model_lan text.
        switch (model) {
            case "wall":
                helper.setText(R.id.txt_info, CommonUtils.getString2(R.string.group_model_wall));
                break;
            case "direct":
                helper.setText(R.id.txt_info, CommonUtils.getString2(R.string.group_model_direct));
                break;
            case "cluster":
                helper.setText(R.id.txt_info, CommonUtils.getString2(R.string.group_model_cluster));
                break;
            case "network":
                helper.setText(R.id.txt_info, CommonUtils.getString2(R.string.group_model_net));
                break;
            case "lan_cluster":
                helper.setText(R.id.txt_info, CommonUtils.getString2(R.string.group_model_lan));
                break;
            default:
                // Writing an empty string for an unknown mode clears a label left over from a
                // recycled row.
                helper.setText(R.id.txt_info, "");
        }


    }

}
