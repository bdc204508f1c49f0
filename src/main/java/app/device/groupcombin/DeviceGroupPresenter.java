/*
 * Fragment presenter for group screens; createModel returns null, so it has no model.
 */
package app.device.groupcombin;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DeviceGroupPresenter extends BaseFragmentPresenter{
    @Override
    public BaseModel createModel() {
        return null;
    }

}
