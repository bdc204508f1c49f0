/*
 * On a child view click in the selection list, finishes the activity with the clicked
 * DeviceInfoBean, but only after three guards pass in order.
 */
package app.groups.handlers;

import android.view.View;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import com.belroria.ifan.ui.activitys.groups.GroupLocalSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * <p>Handles child view clicks inside the device selection list.</p>
 */
public class LocalSelectDeviceChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final GroupLocalSelectDeviceActivity activity;

    public LocalSelectDeviceChildClickListener(GroupLocalSelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (activity.isNoCanClickTime()) {
            return;
        }

        // With 3 items, a position of 3 or more returns; a negative position is not checked.
        if (position >= activity.deviceAdapter.mData.size()) {
            return;
        }

        // Selection finishes the screen only when hideBottomBar is true; otherwise the click does
        // nothing here.
        if (!activity.hideBottomBar) {
            return;
        }

        GroupLocalSelectDeviceActivity.finishWithDevice(activity, ((DeviceInfoBean) activity.deviceAdapter.mData.get(position)));
    }
}
