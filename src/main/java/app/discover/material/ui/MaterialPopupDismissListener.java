/*
 * Resets the three filter header arrows on the material screen to the up image whenever the filter
 * popup is dismissed.
 */
package app.discover.material.ui;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;

public class MaterialPopupDismissListener extends BasePopupWindow.OnDismissListener {

    public final DiscoveryMaterialActivity activity;

    public MaterialPopupDismissListener(DiscoveryMaterialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // A filter choice sets its own header's arrow to the down image; this puts all three
        // arrows back to the same state.
        activity.classifyIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.modelIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.wayIcon.setImageResource(R.mipmap.ic_drop_up);
    }
}
