/*
 * Opens the LED test screen for the fragment's serial code when the view is clicked.
 */
package app.seltemex.listeners;

import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalLedTestActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * LED测试
 */
public class LedTestClickListener implements View.OnClickListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public LedTestClickListener(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new bean is built on every click, so it carries the fragment's current snCode together
        // with source value 14 into the launched activity.
        DeviceInfoBean deviceInfo = new DeviceInfoBean();
        deviceInfo.setSourceFrom(14);
        deviceInfo.setSnCode(fragment.snCode);
        SelteMexLocalLedTestActivity.launch(fragment.getActivity(), deviceInfo);
    }
}
