/*
 * Sets up a swipe-to-refresh list of discovery media items shown by DiscoveryMeidaItemAdapter,
 * with an empty-state layout and load-more turned off. initView builds the list, the spinner and
 * the adapter; initData logs and creates a new DiscoveryMediaRequestBean; createPresenter returns
 * a new DiscoveryEmptyContext bound to this fragment.
 */
package com.belroria.ifan.module.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;
import app.discover.media.DiscoveryEmptyContext;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaRequestBean;

public class DiscoveryMediaFragment extends BaseFragmentView<DiscoveryEmptyContext, Object>{

    public RecyclerView recyclerView;
    public DiscoveryMeidaItemAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Replaced with a new instance each time initData runs.
     */
    public DiscoveryMediaRequestBean requestBean;

    /**
     * Kept as a field so the same manager that was given to the list can be reached later.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {

        Logger2.d(tag, "categorytVideosBean==null");

        requestBean = new DiscoveryMediaRequestBean();
        throw null;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_media;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView)(view.findViewById(R.id.recycler));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout =  view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts on when the view is built.
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        adapter = new DiscoveryMeidaItemAdapter();
        adapter.openLoadAnimation(3);
        // The empty layout is created against the list's parent, and isUseEmpty(true) below lets
        // the adapter show it while it has no data.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Load-more is first marked complete and then turned off, so the list does not ask for a
        // further page.
        adapter.loadMoreComplete();
        adapter.isUseEmpty(true);
        adapter.setEnableLoadMore(false);
    }

    @Override
    public DiscoveryEmptyContext createPresenter() {
        DiscoveryEmptyContext context = new DiscoveryEmptyContext();
        context.bindView(this);
        return context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
