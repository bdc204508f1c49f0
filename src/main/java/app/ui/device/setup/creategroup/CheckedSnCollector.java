/*
 * Used with forEach to gather the serial of every checked bean, in visiting order, into the
 * caller's list. Unchecked beans are skipped and repeated serials are kept.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.bean.DeviceInfoBean;

import java.util.List;
import java.util.function.Consumer;

/**
 * Collects SN codes from checked DeviceInfoBean items.
 */
public final class CheckedSnCollector implements Consumer<DeviceInfoBean> {

    public final List<String> snCodes;

    public CheckedSnCollector(List<String> snCodes) {
        this.snCodes = snCodes;
    }

    @Override
    public void accept(DeviceInfoBean bean) {
        if (bean.isChecked()) {
            snCodes.add(bean.getSnCode());
        }
    }
}
