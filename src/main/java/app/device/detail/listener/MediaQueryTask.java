/*
 * Sends a query message with codes 300 and 307 for the fragment's device. The refresh and
 * list-result code queue it through CommonUtils.subscribeAsync.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;

import app.rx.action.holder.ActionHolder;
import app.util.CommonUtils;

public class MediaQueryTask extends ActionHolder<Object> {

    public final DeviceMediaFragment fragment ;

    public MediaQueryTask(DeviceMediaFragment fragment, Object o) {
        // The constructor's Object argument is ignored, and the base class always receives null.
        super(null);
        this.fragment = fragment;
    }

    @Override
    public Object apply2(Object o) {
        // Source 3 sends 5 and source 4 sends 6. Any other source sends 1.
        switch (fragment.deviceInfo.getSourceFrom()) {
            case 3:
                CommonUtils.sendMessage(300, 307, fragment.deviceInfo.getDeviceId(), 0L, 5);
                break;
            case 4:
                CommonUtils.sendMessage(300, 307, fragment.deviceInfo.getDeviceId(), 0L, 6);

                break;
            default:
                CommonUtils.sendMessage(300, 307, fragment.deviceInfo.getDeviceId(), 0L, 1);
                break;
        }
        return null;
    }
}
