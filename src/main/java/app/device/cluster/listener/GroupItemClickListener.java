/*
 * Child-click handler for the group list that opens a detail screen for the tapped row. Locally
 * stored groups open GroupLocalDetailActivity with only their LAN id. Server groups open
 * DeviceGroupDetailActivity with the whole GroupItemBean. Both pass their value under the
 * "ACTIVITY_START_PARAM" extra.
 */
package app.device.cluster.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.main.GroupItemBean;
import com.belroria.ifan.ui.activitys.groups.GroupLocalDetailActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class GroupItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final GroupFragment fragment;

    public GroupItemClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(fragment.tag, "setOnItemClickListener");
        // The row is read from the adapter passed in, not from the fragment's dataList.
        GroupItemBean bean = (GroupItemBean) adapter.mData.get(position);
        if (bean.getIsLocal()) {
            Context context = fragment.getActivity();
            Intent intent2 = new Intent(context, GroupLocalDetailActivity.class);
            intent2.putExtra("ACTIVITY_START_PARAM", bean.getLanId());
            context.startActivity(intent2);
        } else {
            Context context = fragment.getActivity();
            Intent intent2 = new Intent(context, DeviceGroupDetailActivity.class);
            // Passing the bean as an extra requires GroupItemBean to be Serializable or
            // Parcelable.
            intent2.putExtra("ACTIVITY_START_PARAM", bean);
            context.startActivity(intent2);
        }
    }
}
