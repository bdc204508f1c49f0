package discover.hot.ui;

import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;

/**
 * Holds a reference to the {@link DiscoveryHotActivity}.
 */
public class HotActivityHolder {

    /**
     * Holds only the activity reference and has no behavior of its own.
     */
    public final DiscoveryHotActivity activity;

    public HotActivityHolder(DiscoveryHotActivity activity) {
        this.activity = activity;
    }
}
