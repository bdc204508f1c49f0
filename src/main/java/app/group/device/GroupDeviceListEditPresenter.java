/*
 * Presenter for GroupDeviceListEditActivity with an empty init. GroupDeviceInfoLoader and
 * DeviceListEditResultCallback use its parsing and its view.
 */
package app.group.device;

import app.base.BaseViewPresenter;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;

public class GroupDeviceListEditPresenter extends BaseViewPresenter<GroupDeviceListEditActivity, Object, Object> {

    @Override
    public void init() {
    }
}
