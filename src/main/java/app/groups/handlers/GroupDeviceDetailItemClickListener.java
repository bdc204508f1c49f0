package app.groups.handlers;

import android.view.View;

import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * <p>Item click listener for the device detail list; clicks are ignored.</p>
 */
public class GroupDeviceDetailItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The activity argument is not stored.
     */
    public GroupDeviceDetailItemClickListener(GroupDeviceDetailActivity activity) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
