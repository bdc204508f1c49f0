/*
 * Opens the media edit screen for a tapped hot-media row, after tagging the item with source value
 * 5.
 */
package discover.hot.ui;

import android.view.View;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * Item click listener — opens the media detail editor
 * ({@link ModifyMediaActivity}).
 */
public class HotItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final DiscoveryHotActivity activity;

    public HotItemClickListener(DiscoveryHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position at or past the data size is ignored, so the get below stays within range.
        if (position >= activity.adapter.mData.size()) {
            return;
        }
        MediaInfoBean mediaInfoBean = (MediaInfoBean) adapter.mData.get(position);
        // This changes the item object that the list holds, not a copy of it.
        mediaInfoBean.setSourceFrom(5);
        ModifyMediaActivity.start(activity, mediaInfoBean);
    }
}
