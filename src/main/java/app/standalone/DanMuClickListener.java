/*
 * Opens DanMuSendActivity for the fragment's device, passing the host activity, the value 1 and
 * the id from fragment.deviceInfo.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.module.common.DanMuSendActivity;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

public class DanMuClickListener implements View.OnClickListener {

    public final StandAloneDeviceManagerFragment fragment;

    public DanMuClickListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // deviceInfo is read with no null check, so it must be set before the view can be clicked.
        DanMuSendActivity.launch(fragment.getActivity(), 1, fragment.deviceInfo.getDeviceId());
    }
}
