/*
 * On pull-to-refresh, disables load-more at once and after 300 ms reloads the list through the
 * fragment with the trimmed search text.
 */
package device.combin.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;

import com.belroria.ifan.module.device.devicecombin.CombinFragment;

public class CombinRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CombinFragment fragment;

    public CombinRefreshListener(CombinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Disabled first so no load-more runs while the refresh is pending; CombinDataHandler
        // enables it again when a full page arrives.
        fragment.adapter.setEnableLoadMore(false);
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onRefresh.postDelayed");
                fragment.loadData(fragment.searchEdit.getText().toString().trim());
            }
        }, 300L);
    }
}
