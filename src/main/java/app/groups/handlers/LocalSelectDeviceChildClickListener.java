package app.groups.handlers;

import android.view.View;

import com.belroria.ifan.ui.activitys.groups.GroupLocalSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * <p>Handles child view clicks inside the device selection list.</p>
 */
public class LocalSelectDeviceChildClickListener implements BaseQuickAdapter.e_2 {

    public final GroupLocalSelectDeviceActivity activity;

    public LocalSelectDeviceChildClickListener(GroupLocalSelectDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Same guards and result as the item click listener: no-click window, position at or past list
     * size, or bottom bar shown. Otherwise the activity finishes with that device.
     */
    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {
        if (activity.isNoCanClickTime()) {
            return;
        }

        if (position >= activity.deviceAdapter.v_2.size()) {
            return;
        }

        if (!activity.hideBottomBar) {
            return;
        }

        GroupLocalSelectDeviceActivity.finishWithDevice(activity, activity.deviceAdapter.v_2.get(position));
    }
}
