/*
 * Holds a reference to the material activity and has no behaviour of its own.
 */
package app.discover.material.ui;

import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;

public class MaterialHolder {

    public final DiscoveryMaterialActivity activity;

    public MaterialHolder(DiscoveryMaterialActivity activity) {
        this.activity = activity;
    }

}
