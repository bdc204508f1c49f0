/*
 * Filters beans by their checked flag during a forEach. Each checked bean and its serial are
 * appended to two caller-owned lists in the same call, so the lists stay index-aligned when both
 * start the same length.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.bean.DeviceInfoBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * Collects checked DeviceInfoBean items and their SNs into parallel lists.
 */
public final class CheckedBeanCollector implements Consumer<DeviceInfoBean> {

    public final List<String> snCodes;
    public final List<DeviceInfoBean> beans;

    public CheckedBeanCollector(List<String> snCodes, List<DeviceInfoBean> beans) {
        this.snCodes = snCodes;
        this.beans = beans;
    }

    @Override
    public void accept(DeviceInfoBean bean) {
        if (bean.isChecked()) {
            snCodes.add(bean.getSnCode());
            beans.add(bean);
        }
    }
}
