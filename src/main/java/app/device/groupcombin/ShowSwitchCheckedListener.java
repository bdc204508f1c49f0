/*
 * On every check change, sends the group's show toggle over the Netty IM connection: codes 400 and
 * 424 with the extend text "show" when checked and null when unchecked.
 */
package app.device.groupcombin;

import android.widget.CompoundButton;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import im.netty.NettyImManager;

public class ShowSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final DeviceGroupManagerFragment fragment;

    public ShowSwitchCheckedListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        NettyImManager.getInstance().sendMessageWithExtend(400, 424, fragment.groupBean.getId(), -1L, 6,b?"show":null);
    }
}
