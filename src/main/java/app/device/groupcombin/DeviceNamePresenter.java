/*
 * Fragment presenter for device renaming; createModel returns null, giving no model.
 */
package app.device.groupcombin;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DeviceNamePresenter extends BaseFragmentPresenter{

    @Override
    public BaseModel createModel() {
        return null;
    }
}
