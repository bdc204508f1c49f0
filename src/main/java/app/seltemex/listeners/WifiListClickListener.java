/*
 * Opens LocalWifiListActivity for the fragment's device by passing a new DeviceInfoBean that
 * carries the snCode along with type 600 and source 14.
 */
package app.seltemex.listeners;

import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.LocalWifiListActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * WIFI列表点击
 */
public class WifiListClickListener implements View.OnClickListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public WifiListClickListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        // The type and source are the same on every click; only the snCode depends on the
        // fragment.
        deviceInfoBean.setType(600);
        deviceInfoBean.setSourceFrom(14);
        deviceInfoBean.setSnCode(fragment.snCode);
        LocalWifiListActivity.launch(fragment.getActivity(), deviceInfoBean);
    }
}
