/*
 * Opens ApNetCombinMultiDeviceActivity from the main activity on click. The ACTIVITY_START_PARAM
 * extra is put with an explicit null; the cast to Serializable picks one putExtra overload, which
 * a bare null could not do.
 */
package app.main.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.device.ApNetCombinMultiDeviceActivity;

import java.io.Serializable;

public class ApNetClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;


    public ApNetClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.mainActivity;
        Intent intent = new Intent(activity, ApNetCombinMultiDeviceActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
        activity.startActivity(intent);
    }
}
