/*
 * When a filter popup is dismissed, resets all three filter header arrows to the up icon, undoing
 * the down icon that MediaFilterClickListener set on the chosen header.
 */
package app.branetro.ui;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

public class PopupDismissListener extends BasePopupWindow.OnDismissListener {

    public final BraneTroActivity activity;

    public PopupDismissListener(BraneTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.classifyIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.modelIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.wayIcon.setImageResource(R.mipmap.ic_drop_up);
    }
}
