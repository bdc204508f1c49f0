/*
 * Opens DanMuSendActivity from the group manager screen, passing the fixed value 4 and the current
 * group's id taken from groupBean.
 */
package app.device.groupcombin;

import android.view.View;

import com.belroria.ifan.module.common.DanMuSendActivity;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class DanMuSendClickListener implements View.OnClickListener {

    public final DeviceGroupManagerFragment fragment;

    public DanMuSendClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DanMuSendActivity.launch(fragment.getActivity(), 4,fragment.groupBean.getId());
    }
}
