/*
 * Handles a tap on a media row in SelteMexLocalDeviceMediaEditActivity. It flips that file's
 * checked flag, redraws the row, and has the activity recompute its check state from mediaFiles.
 */
package app.ui.fanwalls.listeners;

import android.view.View;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalDeviceMediaEditActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class LocalDeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SelteMexLocalDeviceMediaEditActivity activity;

    public LocalDeviceItemClickListener(SelteMexLocalDeviceMediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // There is no click debounce or bounds check here, so position must be a valid index into
        // mediaFiles.
        activity.mediaFiles.get(position).setChecked(!activity.mediaFiles.get(position).isChecked());
        activity.adapter.notifyItemChanged(position);
        activity.refreshCheckState(activity.mediaFiles);
    }
}
