/*
 * Presenter for DiscoveryFragment with no model; DiscoveryFeedLoader uses it as the dialog host,
 * reply parser and route back to the fragment.
 */
package app.discover.media;

import com.belroria.ifan.module.discover.DiscoveryFragment;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DiscoveryPageContext extends BaseFragmentPresenter<DiscoveryFragment, BaseModel, Object> {

    @Override
    public BaseModel createModel() {
        return null;
    }
}
