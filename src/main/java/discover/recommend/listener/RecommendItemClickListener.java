/*
 * Opens ModifyMediaActivity for the tapped recommend list item after tagging it with source 5, the
 * same value the original-media cover clicks set.
 */
package discover.recommend.listener;

import android.view.View;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class RecommendItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DiscoveryRecommendActivity activity;

    public RecommendItemClickListener(DiscoveryRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Positions at or beyond mData's size return instead of throwing.
        if (i >= activity.adapter.mData.size()) return;
        // The index is checked against activity.adapter, so this relies on the listener being set
        // on that same adapter.
        MediaInfoBean media = (MediaInfoBean) baseQuickAdapter.mData.get(i);
        // The bean held by the adapter is changed in place.
        media.setSourceFrom(5);
        ModifyMediaActivity.start(activity, media);
    }
}
