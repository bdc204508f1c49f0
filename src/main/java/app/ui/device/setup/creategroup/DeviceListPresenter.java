package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.device.creategroup.DeviceListActivity;

import app.base.BaseViewPresenter;

/**
 * Presenter for the device list page.
 */
public class DeviceListPresenter extends BaseViewPresenter<DeviceListActivity, Object, Object> {

    /**
     * Requesters use this presenter for getView(), its tag and the loading dialog.
     */
    @Override
    public void init() {
        // Nothing to initialize
    }
}
