/*
 * Opens StandAloneDeviceActivity on click, passing a DeviceInfoBean built from fixed values under
 * the ACTIVITY_START_PARAM key.
 */
package app.main.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.point.StandAloneDeviceActivity;

public class StandAloneDeviceClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public StandAloneDeviceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 单机设备点击项，跳转界面
     */
    @Override
    public void onClick(View v) {
        Context activity = this.activity;
        // The bean's arguments are constants, so every click sends the same values.
        DeviceInfoBean bean = new DeviceInfoBean(100L, "DeviceInfoBean");
        int initialCode = StandAloneDeviceActivity.initialCode;

        // putExtra only accepts the bean if DeviceInfoBean is Serializable or Parcelable.
        activity.startActivity(new Intent(activity, StandAloneDeviceActivity.class).putExtra("ACTIVITY_START_PARAM", bean));
    }

}
