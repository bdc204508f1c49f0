/*
 * Presenter for DiscoveryNewFragment whose createModel returns null; MediaTypeLoader and
 * RegionIdSaver use it to reach the view and parse replies.
 */
package app.discover.media;

import com.belroria.ifan.module.discover.DiscoveryNewFragment;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DiscoveryContext extends BaseFragmentPresenter<DiscoveryNewFragment, BaseModel, Object> {

    @Override
    public BaseModel createModel() {
        return null;
    }
}
