/*
 * Holds one DiscoveryMineOriginalActivity in a public final field, set once by the constructor and
 * never reassigned.
 */
package discover.original.listener;

import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;

public class OriginalActivityHolder {
    public final DiscoveryMineOriginalActivity activity;

    public OriginalActivityHolder(DiscoveryMineOriginalActivity activity) {
        this.activity = activity;
    }
}
