/*
 * Turns a DiscoveryResultBean into the sectioned list shown by DiscoveryFragment's adapter. Up to
 * three sections are built in the fixed order hot, other media, recommend, each with a localized
 * title and a type code of 1, 2 or 3. A section is left out when its source list is null or empty.
 * A null bean returns at once and leaves the adapter untouched.
 */
package app.discover.media;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DiscoveryItemBean;
import com.belroria.ifan.module.bean.DiscoveryResultBean;
import com.belroria.ifan.module.discover.DiscoveryAdapter;
import com.belroria.ifan.module.discover.DiscoveryFragment;

import app.util.CommonUtils;

import java.util.ArrayList;

public class DiscoveryListUpdater {

    public final DiscoveryFragment fragment;

    public DiscoveryListUpdater(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshList(DiscoveryResultBean data) {
        if (data == null) {
            return;
        }
        ArrayList<DiscoveryItemBean> dataList = new ArrayList<>();
        if (data.getHot() != null && data.getHot().size() > 0) {
            DiscoveryItemBean item = new DiscoveryItemBean();
            item.setTitle(CommonUtils.getString2(R.string.hot));
            // Type codes follow the section, not the position: a reply with an empty hot list but
            // three recommend items yields one section, of type 3.
            item.setType(1);
            item.setDatas(data.getHot());
            dataList.add(item);
        }

        if (data.getOtherMedia() != null && data.getOtherMedia().size() > 0) {
            DiscoveryItemBean item2 = new DiscoveryItemBean();
            item2.setTitle(CommonUtils.getString2(R.string.other_orignal));
            item2.setType(2);
            item2.setDatas(data.getOtherMedia());
            dataList.add(item2);
        }

        if (data.getRecommend() != null && data.getRecommend().size() > 0) {
            DiscoveryItemBean item3 = new DiscoveryItemBean();
            item3.setTitle(CommonUtils.getString2(R.string.recommend));
            item3.setType(3);
            item3.setDatas(data.getRecommend());
            dataList.add(item3);
        }

        DiscoveryAdapter adapter = fragment.adapter;
        // dataList is created in this call, so the reference check passes and the adapter's own
        // list is cleared and refilled in place before the redraw.
        if (dataList != adapter.mData) {
            adapter.mData.clear();
            adapter.mData.addAll(dataList);
        }
        adapter.notifyDataSetChanged();
    }
}
