/*
 * Meant for forEach over device beans: each call reads the activity's ckbAll checkbox afresh and
 * copies its checked state onto the bean, so one pass makes the whole list match select-all.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

import java.util.function.Consumer;

/**
 * Sets each device's checked state to match the select-all checkbox.
 */
public final class CheckStateSetter implements Consumer<DeviceInfoBean> {

    public final GroupCreateActivity activity;

    public CheckStateSetter(GroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(DeviceInfoBean bean) {
        bean.setChecked(activity.ckbAll.isChecked());
    }
}
