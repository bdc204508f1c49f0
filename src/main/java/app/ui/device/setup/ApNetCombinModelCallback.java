/*
 * Item callback for a choice dialog: choosing position 0 calls updateConnectionState on the
 * activity with false and a null device, and any other position does nothing.
 */
package app.ui.device.setup;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.seltemex.alert.ItemCallback;

public class ApNetCombinModelCallback implements ItemCallback {

    public final ApNetCombinModelActivity activity;

    public ApNetCombinModelCallback(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object o, int position) {
        switch (position) {
            case 0:
                ApNetCombinModelActivity.updateConnectionState(activity, false, null);
                break;
        }
    }
}
