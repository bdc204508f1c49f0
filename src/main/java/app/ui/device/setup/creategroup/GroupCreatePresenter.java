package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

import app.base.BaseViewPresenter;

/**
 * Presenter for the group creation page.
 */
public class GroupCreatePresenter extends BaseViewPresenter<GroupCreateActivity, Object, Object> {

    /**
     * AddDeviceAction uses this presenter for getView(), parseResponse() and its tag.
     */
    @Override
    public void init() {
        // Nothing to initialize
    }
}
