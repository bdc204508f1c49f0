/*
 * Confirmation callback for one device command: actionId holds the id of the view that opened the
 * dialog, and choosing position 0 sends that command's numeric string through
 * activity.sendMessage.
 */
package app.ui.device.setup;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.seltemex.alert.ItemCallback;

public class MenuItemClickCallback implements ItemCallback {

    public final ApNetCombinModelActivity activity;
    public final int actionId;

    public MenuItemClickCallback(ApNetCombinModelActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onItemAction(Object o, int position) {
        switch (position) {
            case 0:
                // Each of the six view ids maps to its own code; for example tv_to_ap sends
                // "1004". An id not listed here, or any position other than 0, sends nothing.
                switch (actionId) {
                    case R.id.tv_to_reboot:
                        activity.sendMessage(String.valueOf(1001));
                        break;
                    case R.id.tv_to_open:
                        activity.sendMessage(String.valueOf(1002));
                        break;
                    case R.id.tv_to_close:
                        activity.sendMessage(String.valueOf(1003));
                        break;
                    case R.id.tv_to_ap:
                        activity.sendMessage(String.valueOf(1004));
                        break;
                    case R.id.tv_to_net:
                        activity.sendMessage(String.valueOf(1005));
                        break;
                    case R.id.tv_to_combin:
                        activity.sendMessage(String.valueOf(1006));
                        break;
                }
                break;
        }
    }
}
