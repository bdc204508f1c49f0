/*
 * Consumer that adds the serial code of each LanClusterDeviceDb passed to it to the shared list,
 * keeping duplicates and call order.
 */
package app.ui.device.setup;

import com.belroria.ifan.base.db.LanClusterDeviceDb;

import java.util.List;
import java.util.function.Consumer;

public final class LanClusterSnCollector implements Consumer {
    public final List<String> snCodes;

    public LanClusterSnCollector(List<String> snCodes) {
        this.snCodes = snCodes;
    }

    @Override
    public final void accept(Object it) {
        this.snCodes.add(((LanClusterDeviceDb) it).getSnCode());
    }

}
