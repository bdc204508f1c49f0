package discover.follower.ui;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.discover.follower.MineFollowActivity;

/**
 * Presenter for the mine-following / mine-fan list screen.
 */
public class FollowPresenter extends BaseViewPresenter<MineFollowActivity, Object, Object> {

    /**
     * Empty: this presenter needs no setup of its own.
     */
    @Override
    public void init() {
    }
}
