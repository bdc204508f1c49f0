/*
 * Opens the discovery detail screen for a tapped search result. The item at the tapped position is
 * read as a MediaInfoBean, copied into a new DiscoveryMediaItemBean and passed to
 * DiscoveryDetailedActivity.start, with the activity as context.
 */
package app.search.ui;

import android.view.View;

import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.ifan.module.search.SearchActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * @Description: 列表项的点击监听器
 */
public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        // Taps at positions past the end of the activity adapter's data are ignored.
        if (i >= activity.adapter.mData.size()) {
            return;
        }

        MediaInfoBean bean = (MediaInfoBean) baseQuickAdapter.mData.get(i);
        DiscoveryMediaItemBean discoveryBean = new DiscoveryMediaItemBean(0);
        discoveryBean.fullDataByMediaInfo(bean);
        DiscoveryDetailedActivity.start(activity, discoveryBean);
    }
}
