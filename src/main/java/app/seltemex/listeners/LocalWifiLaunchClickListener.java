/*
 * Opens the local Wi-Fi list screen for the fragment's device, but only when a host device is
 * stored for that serial code; otherwise it shows a toast.
 */
package app.seltemex.listeners;

import android.view.View;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.LocalWifiListActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

/**
 * 局域网连接
 */
public class LocalWifiLaunchClickListener implements  View.OnClickListener{
    public final SelteMexLocalManagerFragment fragment;

    public LocalWifiLaunchClickListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host only gates the launch. The bean carries the fragment's own snCode, not the
        // host's.
        DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
        if (hostDevice != null) {
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            // The activity receives type 600 and source 13 along with the serial code.
            deviceInfoBean.setType(600);
            deviceInfoBean.setSourceFrom(13);
            deviceInfoBean.setSnCode(fragment.snCode);
            LocalWifiListActivity.launch(fragment.getActivity(), deviceInfoBean);
        } else {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
