/*
 * Alert callback for the group manager fragment. Pressing the first button sends a message
 * carrying the group's id through CommonUtils.sendMessage; any other position does nothing.
 */
package app.device.groupcombin;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;

public class GroupRequestCallback implements ItemCallback {
    public  final DeviceGroupManagerFragment fragment;

    public GroupRequestCallback(DeviceGroupManagerFragment fragment) {
       this.fragment=fragment;
    }

    @Override
    public void onItemAction(Object parent, int position) {
        if (position == 0) {
            // groupBean must be set by the time the button is pressed, since its id is read here.
            CommonUtils.sendMessage(400, 403, this.fragment.groupBean.getId(), 0L, 6);
        }
    }
}
