/*
 * Sends a mode switch command once the user confirms an alert that was opened from one of three
 * views. The listener keeps the owning ModelSwitchActivity and the id of the view that opened the
 * alert, and maps that id to a command code passed to ModelSwitchActivity.sendSwitchCommand.
 */
package app.modelswitch;

import app.seltemex.alert.ItemCallback;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.modelswitch.ModelSwitchActivity;

public class ModelSwitchListener implements ItemCallback {

    public final ModelSwitchActivity activity;
    public final int viewId;

    public ModelSwitchListener(ModelSwitchActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onItemAction(Object source, int position) {
        // Only position 0 leads to a command; every other position does nothing.
        if (position == 0) {
            // The id stored at construction picks the code. For example, tv_to_ap sends "1004",
            // and an id that is not listed sends nothing.
            switch (viewId) {
                case R.id.tv_to_net:
                    ModelSwitchActivity.sendSwitchCommand(activity, String.valueOf(1005));
                    break;
                case R.id.tv_to_ap:
                    ModelSwitchActivity.sendSwitchCommand(activity, String.valueOf(1004));
                    break;
                case R.id.tv_to_combin:
                    ModelSwitchActivity.sendSwitchCommand(activity, String.valueOf(1006));
                    break;
                default:
                    break;
            }
        }
    }
}
