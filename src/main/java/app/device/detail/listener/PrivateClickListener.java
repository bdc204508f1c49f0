/*
 * Starts DevicePrivateActivity from the fragment's host activity with a plain intent, which
 * carries no device id or other extras.
 */
package app.device.detail.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.ui.activitys.DevicePrivateActivity;

public class PrivateClickListener implements View.OnClickListener {

    public final DeviceManagerFragment fragment;

    public PrivateClickListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached, because a null activity would be dereferenced on the next
        // line.
        Activity activity = fragment.getActivity();
        activity.startActivity(new Intent(activity, DevicePrivateActivity.class));
    }
}
