package discover.original.listener;

import android.view.View;

import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

/**
 * Opens BraneTroActivity from the header's more link, which is shown only when over three items
 * came back.
 */
public class OriginalMoreClickListener implements View.OnClickListener {
    public final DiscoveryMineOriginalActivity activity;

    public OriginalMoreClickListener(DiscoveryMineOriginalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BraneTroActivity.start(activity, false, -1);
    }
}
