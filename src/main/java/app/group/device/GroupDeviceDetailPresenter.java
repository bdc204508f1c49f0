/*
 * Presenter for GroupDeviceDetailActivity with an empty init. GroupDeviceMediaLoader uses its view
 * and error handling.
 */
package app.group.device;

import app.base.BaseViewPresenter;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;

public class GroupDeviceDetailPresenter extends BaseViewPresenter<GroupDeviceDetailActivity, Object, Object> {

    @Override
    public void init() {
    }
}
