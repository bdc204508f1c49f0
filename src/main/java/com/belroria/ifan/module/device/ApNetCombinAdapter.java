/*
 * Binds Bluetooth devices into list rows, showing each device's name and pairing status and
 * registering a child click on the row's icon view.
 */
package com.belroria.ifan.module.device;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

public class ApNetCombinAdapter extends BaseQuickAdapter {

    public ApNetCombinAdapter() {
        super(R.layout.choice_wifi_blue_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        // Every item must be a BluetoothDevice; any other type throws ClassCastException here.
        BluetoothDevice bluetooth = (BluetoothDevice) item;
        // A device with a null or empty name is shown by its hardware address instead.
        helper.setText(R.id.tv_choice_wifi_blue_name,
                TextUtils.isEmpty(bluetooth.getName()) ? bluetooth.getAddress() : bluetooth.getName());
        helper.addOnClickListener(R.id.iv_choice_wifi_blue);
        // Only the bonded and bonding states get their own labels; every other state falls to
        // default, and placing default first in the switch does not change which case matches.
        switch (bluetooth.getBondState()) {
            default:
                helper.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.un_matched));
                break;
            case BluetoothDevice.BOND_BONDED:
                helper.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.already_make_a_pair));
                break;
            case BluetoothDevice.BOND_BONDING:
                helper.setText(R.id.tv_choice_wifi_blue_statu, CommonUtils.getString2(R.string.already_connect));
                break;
        }
    }
}
