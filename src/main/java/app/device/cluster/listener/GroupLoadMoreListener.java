/*
 * Load-more handler for the group list. 300 ms after the adapter asks for more, it advances the
 * fragment's shared listBean to the next page, sets size 20 and the trimmed search text, and sends
 * the bean through a new GroupListLoader built on a new presenter from the fragment.
 */
package app.device.cluster.listener;

import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class GroupLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final GroupFragment fragment;

    public GroupLoadMoreListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceSingleListBean listBean = fragment.listBean;
                // The bean is shared, so page 1 becomes 2 on the first load-more and each later
                // call continues from the stored page.
                listBean.setPage(listBean.getPage() + 1);
                fragment.listBean.setSize(20);
                fragment.listBean.setSearch(fragment.searchEdit.getText().toString().trim());

                GroupPresenter presenter = fragment.createPresenter();
                GroupListLoader loader = new GroupListLoader(presenter);
                loader.loadGroups(fragment.listBean);
            }
        }, 300);
    }
}
