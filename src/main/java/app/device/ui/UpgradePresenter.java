/*
 * Presenter bound to DeviceSystemUpgradeActivity with no setup work; VersionQueryCallback writes
 * version results into its view.
 */
package app.device.ui;

import app.base.BaseViewPresenter;

import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

public class UpgradePresenter extends BaseViewPresenter<DeviceSystemUpgradeActivity, Object, Object> {

    @Override
    public void init() {

    }
}
