/*
 * Long-press handler for the group list that asks the user to confirm deleting the pressed group.
 * It builds an FspAlertView titled with the group's name, with a cancel button and one delete
 * button, stores it in the fragment's alertView and shows it. The user's choice goes to a
 * ClusterItemClickListener bound to the same position.
 */
package app.device.cluster.listener;

import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;

public class GroupItemLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {
    public final GroupFragment fragment;

    public GroupItemLongClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Any open dialog is dismissed and is dropped, so each long press builds a new
        // confirmation.
        if (fragment.alertView != null) {
            fragment.alertView.dismiss();
            fragment.alertView = null;
        }
        if (fragment.alertView == null) {
            // The name is taken from fragment.dataList at this position, so dataList must hold the
            // same rows as the adapter.
            FspAlertView alert = new FspAlertView(
                    CommonUtils.getFormattedString(R.string.group_confirm_del_tip,
                            fragment.dataList.get(position).getName()),
                    null,
                    CommonUtils.getString2(R.string.cancle_tip),
                    new String[]{CommonUtils.getString2(R.string.delete)},
                    null,
                    fragment.getContext(),
                    FspAlertView.Style.Alert,
                    new ClusterItemClickListener(fragment, position));
            alert.setCancelable(true);
            fragment.alertView = alert;
        }
        fragment.alertView.show();
        // Returning true consumes the long press.
        return true;
    }
}
