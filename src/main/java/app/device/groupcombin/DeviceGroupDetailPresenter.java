/*
 * Presenter for the group detail activity; init does nothing, so it sets up no state.
 */
package app.device.groupcombin;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;

import app.base.BaseViewPresenter;

public class DeviceGroupDetailPresenter extends BaseViewPresenter<DeviceGroupDetailActivity, Object, Object> {

    @Override
    public void init() {
    }
}
