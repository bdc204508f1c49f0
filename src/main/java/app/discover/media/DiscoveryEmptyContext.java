/*
 * Raw-typed fragment presenter with no model: createModel returns null and nothing else is
 * overridden.
 */
package app.discover.media;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class DiscoveryEmptyContext extends BaseFragmentPresenter {

    @Override
    public BaseModel createModel() {
        return null;
    }
}
