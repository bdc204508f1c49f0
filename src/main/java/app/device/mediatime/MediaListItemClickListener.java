/*
 * Toggles the checked flag of the tapped media row in the adapter data. It then redraws only that
 * row and lets the activity recompute its select-all state from the whole list.
 */
package app.device.mediatime;

import android.util.Log;
import com.belroria.ifan.module.bean.MediaInfoBean;
import android.view.View;

import com.belroria.ifan.module.device.mediatime.MediaListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class MediaListItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    public final MediaListActivity activity;

    public MediaListItemClickListener(MediaListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d(activity.TAG, "position=" + position);
        ((MediaInfoBean) activity.adapter.mData.get(position)).setChecked(!((MediaInfoBean) activity.adapter.mData.get(position)).isChecked());
        Logger2.d(activity.TAG, "改变后的值" + ((MediaInfoBean) activity.adapter.mData.get(position)).isChecked());
        activity.adapter.notifyItemChanged(position);
        activity.updateSelectAllState(activity.adapter.mData);
    }
}
