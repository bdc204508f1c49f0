/*
 * Resets all three filter header arrows to the up icon whenever the filter popup closes, whichever
 * header opened it. FilterClickListener sets the chosen header's arrow to the down icon when a
 * choice is made.
 */
package discover.hot.ui;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;

/**
 * Popup dismiss listener — resets arrow icons to drop-up.
 */
public class FilterPopupDismissListener extends BasePopupWindow.OnDismissListener {

    public final DiscoveryHotActivity activity;

    public FilterPopupDismissListener(DiscoveryHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.classifyIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.modelIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.wayIcon.setImageResource(R.mipmap.ic_drop_up);
    }
}
