/*
 * Appends the serial of each device it visits to a list supplied by the caller, in visiting order.
 * Duplicates are kept, and the list is not cleared first.
 */
package app.group.local;

import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalDeviceFragment;

import java.util.List;
import java.util.function.Consumer;

public final class GroupSnCollector implements Consumer {
    /**
     * The list belongs to the caller, who reads it after the iteration, so it must be mutable.
     */
    public final List<String> snCodes;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        List snCodes = this.snCodes;
        LanClusterDeviceDb lanClusterDeviceDb = (LanClusterDeviceDb) obj;
        int i = GroupLocalDeviceFragment.DEFAULT_VALUE;
        snCodes.add(lanClusterDeviceDb.getSnCode());
    }

    public GroupSnCollector(List<String> list) {
        this.snCodes = list;
    }
}
