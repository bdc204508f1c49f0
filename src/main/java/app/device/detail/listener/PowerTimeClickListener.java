/*
 * Opens PowerTimeListActivity for the fragment's device. It passes a first-page list request with
 * media id 0, an empty search, 20 items per page and the device's source under the
 * ACTIVITY_START_PARAM key.
 */
package app.device.detail.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;
import com.belroria.ifan.module.device.divtime.PowerTimeListRequestBean;

public class PowerTimeClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment ;

    public PowerTimeClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PowerTimeListRequestBean powerTimeListRequestBean = new PowerTimeListRequestBean() ;
        powerTimeListRequestBean.setDeviceId(fragment.deviceInfo.getDeviceId());
        powerTimeListRequestBean.setMediaId(0L);
        powerTimeListRequestBean.setPage(1);
        powerTimeListRequestBean.setSearch("");
        powerTimeListRequestBean.setSize(20);
        powerTimeListRequestBean.setSourceFrom(fragment.deviceInfo.getSourceFrom());
        // The activity is started from the context of the timeSwitchItem view, not from the
        // fragment.
        Context context = fragment.timeSwitchItem.getContext();
        Intent intent = new Intent(context, PowerTimeListActivity.class);
        // putExtra only accepts this bean because its class is Serializable or Parcelable, so that
        // must stay true.
        intent.putExtra("ACTIVITY_START_PARAM", powerTimeListRequestBean);
        context.startActivity(intent);
    }
}
