/*
 * Starts DevicePrivateActivity from the fragment's host activity on click, with no extras. Like
 * the grayscale screen, it needs the fragment to be attached so that getActivity() is non-null.
 */
package app.standalone;

import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.ifan.ui.activitys.DevicePrivateActivity;

public class OpenPrivateActivityListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public OpenPrivateActivityListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), DevicePrivateActivity.class));
    }
}
