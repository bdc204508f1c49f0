package app.device.ui;

import app.base.BaseViewPresenter;

import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;

/**
 * note:<br/>
 * this presenter should depend on {@link SelectDeviceActivity}
 */
public class SelectDevicePresenter extends BaseViewPresenter<SelectDeviceActivity, Object, Object> {


    @Override
    public void init() {

    }
}
