/*
 * createModel returns null, so this presenter has no model.
 */
package device.combin.presenter;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class CombinPresenter extends BaseFragmentPresenter {
    @Override
    public BaseModel createModel() {
        return null;
    }
}
