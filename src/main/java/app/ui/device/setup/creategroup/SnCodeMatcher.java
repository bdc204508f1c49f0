/*
 * Runs inside forEach to detect whether any bean's serial equals the target. The shared
 * AtomicBoolean is only ever set, never cleared, so after the pass it is true if at least one bean
 * matched.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.bean.DeviceInfoBean;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Marks the flag when a DeviceInfoBean has the target SN code.
 */
public final class SnCodeMatcher implements Consumer<DeviceInfoBean> {

    public final String snCode;
    public final AtomicBoolean matched;

    public SnCodeMatcher(String snCode, AtomicBoolean matched) {
        this.snCode = snCode;
        this.matched = matched;
    }

    @Override
    public void accept(DeviceInfoBean bean) {
        // The bean's serial is the receiver of equals, so each bean needs a non-null serial; a
        // null target simply never matches.
        if (bean.getSnCode().equals(snCode)) {
            matched.set(true);
        }
    }
}
