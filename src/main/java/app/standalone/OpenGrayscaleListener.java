/*
 * Starts DeviceGrayscaleActivity from the fragment's host activity on click, with no extras. The
 * fragment must still be attached, or getActivity() returns null and the call throws
 * NullPointerException.
 */
package app.standalone;

import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;
import com.belroria.ifan.ui.activitys.DeviceGrayscaleActivity;

public class OpenGrayscaleListener implements View.OnClickListener{
    public final StandAloneDeviceManagerFragment fragment;

    public OpenGrayscaleListener(StandAloneDeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), DeviceGrayscaleActivity.class));
    }
}
