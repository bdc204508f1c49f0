/*
 * Opens ApNetCombinModelActivity on click, passing a null Serializable under the
 * ACTIVITY_START_PARAM extra key.
 */
package app.main.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import java.io.Serializable;

public class ApNetCombinClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ApNetCombinClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        int zeroValue = ApNetCombinModelActivity.DEFAULT_STATE;
        Serializable data = null;

        // The extra is put even though data is null, so the started screen sees the key present
        // with a null value.
        activity.startActivity(new Intent(activity, ApNetCombinModelActivity.class).putExtra("ACTIVITY_START_PARAM", data));
    }
}
