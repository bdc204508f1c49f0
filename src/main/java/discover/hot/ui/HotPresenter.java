package discover.hot.ui;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;

/**
 * Presenter for the hot-media discovery screen.
 */
public class HotPresenter extends BaseViewPresenter<DiscoveryHotActivity, Object, Object> {

    /**
     * Empty: this presenter needs no setup of its own.
     */
    @Override
    public void init() {
    }
}
