/*
 * Presenter bound to the material activity; its init step does nothing, and the loaders reach the
 * view through it.
 */
package app.discover.material.ui;

import app.base.BaseViewPresenter;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;

public class MaterialPresenter extends BaseViewPresenter<DiscoveryMaterialActivity, Object, Object> {

    @Override
    public void init() {
    }
}
