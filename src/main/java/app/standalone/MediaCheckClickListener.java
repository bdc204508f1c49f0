/*
 * Toggles the checked flag of a tapped media item, redraws that row only, and then lets the
 * activity recount the selection from the whole list.
 */
package app.standalone;

import android.view.View;

import com.belroria.ifan.module.point.StandAloneMediaOprateActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class MediaCheckClickListener implements BaseQuickAdapter.OnItemClickListener{

    public final StandAloneMediaOprateActivity activity;

    public MediaCheckClickListener(StandAloneMediaOprateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(BaseQuickAdapter helper, View view, int position) {
        // The adapter position is used directly as an index into activity.mediaList, so the two
        // must stay in the same order.
        activity.mediaList.get(position).setChecked(!activity.mediaList.get(position).isChecked());
        activity.adapter.notifyItemChanged(position);
        activity.updateCheckState(activity.mediaList);
    }
}
