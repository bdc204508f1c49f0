/*
 * Handles a tap on a media row in SelteMexLocalMediaEditActivity. It flips that file's checked
 * flag, redraws the row through mediaAdapter, and has the activity recompute its check state from
 * mediaFiles.
 */
package app.ui.fanwalls.listeners;

import android.view.View;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexLocalMediaEditActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class LocalMediaItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SelteMexLocalMediaEditActivity activity;

    public LocalMediaItemClickListener(SelteMexLocalMediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // There is no click debounce or bounds check, so position must be a valid index into
        // mediaFiles.
        activity.mediaFiles.get(position).setChecked(!activity.mediaFiles.get(position).isChecked());
        activity.mediaAdapter.notifyItemChanged(position);
        activity.refreshCheckState(activity.mediaFiles);
    }
}
