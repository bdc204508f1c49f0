/*
 * Presenter whose createModel returns null; DeviceNameUpdater uses it for the view, the dialog and
 * response parsing.
 */
package app.device.detail.listener;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DeviceNameHost extends BaseFragmentPresenter {
    @Override
    public BaseModel createModel() {
        return null;
    }
}
