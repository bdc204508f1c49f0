/*
 * Lists LanClusterDeviceDb entries for group management. Each device is looked up by serial in
 * SelteMexClientManager's LAN list. Offline rows get the fan_line icon, a status string and an
 * empty info line. Online rows get the fan_online icon, the device address, and a localized label
 * for the mode of the first entry in the device's info list. Labels in the title come from the
 * held Context.
 */
package com.belroria.ifan.adapters.groups;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.device.status.SelteMexClientManager;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 分组管理，局域网设备适配器，Adapter
 */
public class GroupLocalDeviceAdapter extends BaseQuickAdapter {


    /**
     * Only the Context constructor sets this, and convert reads it for the title on every row. An
     * adapter built with the no-arg constructor must have context assigned before any row binds.
     */
    public Context context;

    public GroupLocalDeviceAdapter() {
        super(R.layout.device_group_adapter_layout, null);
    }

    public GroupLocalDeviceAdapter(Context context) {
        super(R.layout.device_group_adapter_layout, null);
        this.context = context;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, Object value) {

        LanClusterDeviceDb item = (LanClusterDeviceDb) value;
        // The title uses the serial rather than a device name, prefixed with the host or slave
        // label.
        helper.setText(R.id.tv_device_title, (item.getIsHost() ? "[" + context.getString(R.string.device_host) + "]" : "[" + context.getString(R.string.device_slaver) + "]") + item.getSnCode());


        DeviceStatuPro.DeviceStatu statu = SelteMexClientManager.getInstance().findLanDevice(item.getSnCode());
        if (statu == null) {//离线
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_line);
            helper.setText(R.id.tv_device_number, CommonUtils.getString2(R.string.device_online_title));
            // The info line is cleared so a recycled row does not keep a mode label from an online
            // device.
            helper.setText(R.id.tv_device_info, "");

        } else {//局域网在线
            helper.setImageResource(R.id.iv_device_statu, R.mipmap.fan_online);//局域网在线
            helper.setText(R.id.tv_device_number, SelteMexClientManager.getInstance().getDeviceAddress(item.getSnCode()));

            // Only the first entry is read, so an online status must carry at least one entry or
            // get(0) throws IndexOutOfBoundsException. Protobuf string getters return an empty
            // string rather than null, so an unset mode reaches the default branch.
            DeviceStatuPro.DeviceInfoOrBuilder info = statu.getDivTimeOrBuilderList().get(0);
            switch (info.getMode()) {
                case "wall":
                    helper.setText(R.id.tv_device_info, CommonUtils.getString2(R.string.group_model_wall));
                    break;
                case "direct":
                    helper.setText(R.id.tv_device_info, CommonUtils.getString2(R.string.group_model_direct));
                    break;
                case "cluster":
                    helper.setText(R.id.tv_device_info, CommonUtils.getString2(R.string.group_model_cluster));
                    break;
                case "network":
                    helper.setText(R.id.tv_device_info, CommonUtils.getString2(R.string.group_model_net));
                    break;
                case "lan_cluster":
                    helper.setText(R.id.tv_device_info, CommonUtils.getString2(R.string.group_model_lan));
                    break;
                default:
                    helper.setText(R.id.tv_device_info, "");
            }

        }

    }


}
