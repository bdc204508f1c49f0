/*
 * Presenter that binds the base view-presenter machinery to the media detail activity; its init
 * step does nothing.
 */
package app.discover.detail.callback;

import app.base.BaseViewPresenter;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

public class DetailedPresenter extends BaseViewPresenter<DiscoveryDetailedActivity, Object, Object> {

    @Override
    public void init() {
    }
}
