package app.device.detail.listener;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

/**
 * This is a fragment presenter for the media list, and createModel returns null, so it supplies no
 * model.
 */
public class MediaPresenter extends BaseFragmentPresenter {

    @Override
    public BaseModel createModel() {
        return null;
    }
}
