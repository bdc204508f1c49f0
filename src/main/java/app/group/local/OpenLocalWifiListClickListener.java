/*
 * Opens the local Wi-Fi list screen for the fragment's LAN cluster, or shows a toast when no host
 * device is found.
 */
package app.group.local;

import android.view.View;

import app.util.CommonUtils;
import app.util2.ToastUtils;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.LocalWifiListActivity;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;

/**
 * 打开本地WIFI配网
 */
public class OpenLocalWifiListClickListener implements View.OnClickListener {
    public final GroupLocalManagerFragment fragment;

    public OpenLocalWifiListClickListener(GroupLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The host is only checked for presence; its own serial is not used.
        LanClusterDeviceDb clusterDeviceDb = CommonUtils.findHostLanClusterDevice(fragment.lanId);
        if (clusterDeviceDb != null) {
            DeviceInfoBean deviceInfo = new DeviceInfoBean();
            deviceInfo.setType(600);
            deviceInfo.setSourceFrom(15);
            // The serial passed on is the fragment's lanId, not the serial of the host found
            // above.
            deviceInfo.setSnCode(fragment.lanId);
            LocalWifiListActivity.launch(fragment.getActivity(), deviceInfo);
        } else {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
