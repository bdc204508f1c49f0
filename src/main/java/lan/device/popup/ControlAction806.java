/*
 * A menu item action that sends control code 806 through the LAN UDP manager to the device list
 * given at construction.
 */
package lan.device.popup;

import app.lan.udp.LanUdpManager;

import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;
import com.quaviren.popwindow.PopItemAction;

import java.util.List;

public class ControlAction806 implements PopItemAction.ActionListener {
    public final List devices;
    /**
     * The activity argument is not kept. The list is held by reference, so it is read at tap time.
     */
    public ControlAction806(LANDeviceActivity activity, List devices){
        this.devices = devices;
    }

    @Override
    public void onItemClick() {
        LanUdpManager.getInstance().sendControl( devices,806);
    }
}
