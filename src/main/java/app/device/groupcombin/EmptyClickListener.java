/*
 * Click listener that consumes clicks without doing anything; the fragment passed to its
 * constructor is not kept.
 */
package app.device.groupcombin;

import android.view.View;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(DeviceGroupManagerFragment fragment) {

    }

    @Override
    public void onClick(View view) {

    }
}
