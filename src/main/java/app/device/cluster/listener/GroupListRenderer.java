/*
 * Puts one page of group-list results into the GroupFragment's adapter. On page 1 it appends every
 * locally stored LanClusterDb group to the server rows and replaces the adapter's data; later
 * pages are appended. For each type-1 group it then sends a 400/429 "add" message and, 800 ms
 * later, a 300/307 message. Paging ends or continues by the server row count. GroupListLoader
 * calls it after every request, passing code 500 and a null list on failure.
 */
package app.device.cluster.listener;

import android.os.Handler;

import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.module.device.devicecluster.DeviceGroupAdapter;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.main.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import app.util.CommonUtils;
import app.log.Logger2;

public class GroupListRenderer {
    public final GroupFragment fragment;

    public GroupListRenderer(GroupFragment fragment) {
        this.fragment = fragment;
    }

    public void showGroups(List list, int code, int page) {
        // The refresh spinner stops for every result, whether it succeeded or not.
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (code != 200) {
            fragment.adapter.loadMoreComplete();
        }

        if (fragment.adapter == null) return;

        if (list == null) {
            list = new ArrayList();
        }

        int serverCount = list.size();
        // Append the locally stored groups to the list on the first page only
        if (page == 1) {
            List<LanClusterDb> clusterDbList = LitePal.findAll(LanClusterDb.class);
            Logger2.d(fragment.tag, "List<LanClusterDb>=" + clusterDbList.toString());
            clusterDbList.forEach(new GroupItemCollector(list));
        }

        if (page == 1) {
            DeviceGroupAdapter adapter = fragment.adapter;
            List<GroupItemBean> dataList = adapter.mData;
            // If list were mData itself, clear() would empty both before the copy, so the copy is
            // skipped in that case.
            if (list != dataList) {
                dataList.clear();
                adapter.mData.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Later pages carry only server rows, because local groups were added on page 1.
            fragment.adapter.addData(list);
        }

        // For each group of type 1, send an "add" message and a delayed update message
        for (GroupItemBean item : (List<GroupItemBean>)list) {
            if (item.getType() == 1) {
                CommonUtils.sendMessageWithExtend(400, 429, item.getId(), 0, 6, "add");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.sendMessage(300, 307, item.getId(), 0, 6);
                    }
                }, 800);
            }
        }
        // Only server rows count toward the page size of 20. For example, 18 server rows plus 3
        // local rows end paging.
        if (serverCount < 20) {
            fragment.adapter.loadMoreEnd(false);
        } else {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(true);
        }
    }
}
