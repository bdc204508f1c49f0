/*
 * Pull-to-refresh handler for the group list. It disables load-more at once and, 300 ms later,
 * reloads through the fragment's loadData with the trimmed search text.
 */
package app.device.cluster.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.devicecluster.GroupFragment;

public class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GroupFragment fragment;

    public GroupRefreshListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until GroupListRenderer turns it back on, which happens only after a
        // page with at least 20 server rows.
        fragment.adapter.setEnableLoadMore(false);
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.loadData(fragment.searchEdit.getText().toString().trim());
            }
        }, 300);
    }
}
