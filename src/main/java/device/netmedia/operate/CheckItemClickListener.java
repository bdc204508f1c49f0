/*
 * Flips the checked flag of the tapped media item, refreshes only that row and passes the whole
 * list to the activity's updateSelection.
 */
package device.netmedia.operate;

import android.view.View;

import app.helper.ViewHelper;
import app.log.Logger2;

import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class CheckItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final NetMediaOprateActivity activity;

    public CheckItemClickListener(NetMediaOprateActivity netMediaOprateActivity) {
        this.activity = netMediaOprateActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter,
                                 View view,
                                 int position) {
        ViewHelper.logValue("position=", position, activity.TAG);
        // position indexes mediaList directly, so the adapter and mediaList must share the same
        // order; a tap on row 2 flips mediaList.get(2).
        activity.mediaList.get(position)
                .setChecked(
                        !activity.mediaList.get(position).isChecked());
        Logger2.d(activity.TAG,"改变后的值" + activity.mediaList.get(position).isChecked());
        activity.adapter.notifyItemChanged(position);
        activity.updateSelection(activity.mediaList);
    }
}
