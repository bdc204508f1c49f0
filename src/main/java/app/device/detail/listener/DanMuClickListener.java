/*
 * Launches DanMuSendActivity for the fragment's current device, passing the device's source value
 * and device id.
 */
package app.device.detail.listener;

import android.view.View;

import com.belroria.ifan.module.common.DanMuSendActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

/**
 * 弹幕设置图标
 */
public class DanMuClickListener implements View.OnClickListener
{
    public final DeviceManagerFragment fragment;

    public DanMuClickListener(DeviceManagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // The source value and id are read from deviceInfo at click time, so deviceInfo must
        // already be set.
        DanMuSendActivity.launch(fragment.getActivity(), fragment.deviceInfo.getSourceFrom(), fragment.deviceInfo.getDeviceId());
    }
}
