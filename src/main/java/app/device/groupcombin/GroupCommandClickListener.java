/*
 * On click, sends one command with codes 400 and 419 for the current group's id, with -1L and 6 as
 * the remaining arguments; no local state is kept.
 */
package app.device.groupcombin;

import android.view.View;

import app.util.CommonUtils;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

public class GroupCommandClickListener implements View.OnClickListener {
    public final DeviceGroupManagerFragment fragment;

    public GroupCommandClickListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        CommonUtils.sendMessage(400, 419, fragment.groupBean.getId(), -1L, 6);
    }
}
