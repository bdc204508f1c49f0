/*
 * Sends the fragment's device control code 403 with value 0 when the reboot alert reports position
 * 0. Every other position is ignored, and so is the object argument.
 */
package app.seltemex.listeners;

import app.device.status.SelteMexClientManager;
import app.seltemex.alert.ItemCallback;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;

/**
 * 重启确认
 */
public class RebootConfirmCallback implements ItemCallback{

    /**
     * 引用Fragment
     */
    public final SelteMexLocalDeviceManageFragment fragment;

    public RebootConfirmCallback(SelteMexLocalDeviceManageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(Object obj, int position) {
        if (position == 0) {
            SelteMexClientManager.getInstance().sendDeviceControl(fragment.snCode, 403, 0, "");
        }
    }
}
