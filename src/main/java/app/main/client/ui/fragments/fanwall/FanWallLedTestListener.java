/*
 * A click handler that looks up the host device for the fragment's serial code. If a host is
 * found, it opens the LED test screen with a new device bean. If not, it only shows a toast and
 * opens nothing.
 */
package app.main.client.ui.fragments.fanwall;

import android.view.View;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalLedTestActivity;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;

/**
 * LED 测试
 */
public class FanWallLedTestListener implements  View.OnClickListener{

    public final SelteMexLocalManagerFragment fragment;

    public FanWallLedTestListener(SelteMexLocalManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A host device must exist, and the host's serial code, not the fragment's, is passed to
        // the LED test screen.
        DeviceDb hostDevice = CommonUtils.findHostDevice(fragment.snCode);
        if (hostDevice != null) {
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            // The bean gets fixed type and source values plus the host's serial code. No other
            // fields are set here.
            deviceInfoBean.setType(600);
            deviceInfoBean.setSourceFrom(13);
            deviceInfoBean.setSnCode(hostDevice.getSnCode());
            SelteMexLocalLedTestActivity.launch(fragment.getActivity(), deviceInfoBean);
        } else {
            ToastUtils.show(fragment.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
        }
    }
}
