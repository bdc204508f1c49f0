/*
 * Presenter for the group list with no model; createModel returns null.
 */
package app.device.cluster.listener;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class GroupPresenter extends BaseFragmentPresenter {
    @Override
    public BaseModel createModel() {
        return null;
    }

}
