/*
 * Handles swipe-to-refresh on DiscoveryFragment: it turns off the adapter's load-more, then after
 * 300 ms starts a fresh feed load through the fragment's page presenter and hides the spinner.
 */
package app.discover.media;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.discover.DiscoveryFragment;

public class DiscoveryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DiscoveryFragment fragment;

    public DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        DiscoveryFragment discoveryFragment = fragment;
        discoveryFragment.adapter.setEnableLoadMore(false);
        discoveryFragment.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                DiscoveryPageContext pageContext = fragment.getPageContext();
                new DiscoveryFeedLoader(pageContext).loadFeed();
                // The spinner is hidden right after the request is sent, not when its reply
                // arrives.
                fragment.refreshLayout.setRefreshing(false);
            }
        }, 300L);
    }
}
