/*
 * Opens the LED test screen for the host device of the fragment's LAN cluster, or shows a toast
 * when no host is found.
 */
package app.group.local;

import android.view.View;

import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalLedTestActivity;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

/**
 * LED灯TEST点击
 */
public class LedTestClickListener implements View.OnClickListener {
    public final GroupLocalManagerFragment fragment;

    public LedTestClickListener(GroupLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The host is resolved on each click, so the screen always gets the current host's serial.
        LanClusterDeviceDb hostDevice = CommonUtils.findHostLanClusterDevice(fragment.lanId);
        if (hostDevice != null) {
            // The device info is built fresh on each click: the fixed type and source values go
            // with the host's serial code, and the activity receives it through its launch helper.
            DeviceInfoBean deviceInfo = new DeviceInfoBean();
            deviceInfo.setType(600);
            deviceInfo.setSourceFrom(13);
            deviceInfo.setSnCode(hostDevice.getSnCode());
            SelteMexLocalLedTestActivity.launch(fragment.getActivity(), deviceInfo);
        } else {
            ToastUtils.show(fragment.getContext(),
                    CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
