/*
 * Resets all three filter arrow icons on the media activity to the up image whenever the filter
 * popup closes.
 */
package mine.usermedia;

import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

public class MediaPopupDismissListener extends BasePopupWindow.OnDismissListener {

    public final MineUserMediaActivity activity;

    public MediaPopupDismissListener(MineUserMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Every icon is reset no matter which filter opened the popup.
     */
    @Override public void onDismiss() {
        activity.classifyIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.modelIcon.setImageResource(R.mipmap.ic_drop_up);
        activity.wayIcon.setImageResource(R.mipmap.ic_drop_up);
    }
}
