/*
 * Fragment presenter used by the device list loaders; its createModel returns null.
 */
package app.device.single;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class SingleDevicePresenter extends BaseFragmentPresenter {
    @Override
    public BaseModel createModel() {
        return null;
    }
}
