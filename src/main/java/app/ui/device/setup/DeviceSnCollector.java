/*
 * Consumer that appends the serial code of each DeviceDb it receives to the list it was given;
 * duplicates are kept and order follows the calls.
 */
package app.ui.device.setup;

import com.belroria.ifan.base.db.DeviceDb;

import java.util.List;
import java.util.function.Consumer;

public final class DeviceSnCollector implements Consumer {
    public final List<String> snCodes;

    public DeviceSnCollector(List<String> snCodes) {
        this.snCodes = snCodes;
    }

    @Override
    public final void accept(Object it) {
        this.snCodes.add(((DeviceDb) it).getSnCode());
    }
}
