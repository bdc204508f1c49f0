/*
 * Presenter with DiscoveryMineOriginalActivity as its view; init does nothing, and the loader uses
 * its getView and handleErrorCode.
 */
package discover.original.listener;

import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;

import app.base.BaseViewPresenter;

public class OriginalMediaPresenter extends BaseViewPresenter<DiscoveryMineOriginalActivity,Object,Object> {
    @Override
    public void init() {

    }
}
