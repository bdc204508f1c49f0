/*
 * Shows the discovery screen: a swipe-to-refresh list of discovery rows under a header of four
 * tabs. initView builds the views and must run before initData and initEvent, which use the
 * refresh layout and adapter it creates. initData hands an empty list to the adapter and starts
 * two loads, the feed and the categories, each through its own new DiscoveryPageContext bound to
 * this fragment. Clicks on a row's thumbnails open ModifyMediaActivity for that media; the row's
 * more button and the header tabs open the hot, material, recommend or original activities.
 */
package com.belroria.ifan.module.discover;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.log.Logger2;
import app.discover.media.DiscoveryFeedLoader;
import app.discover.media.DiscoveryPageContext;
import app.discover.media.DiscoveryRefreshListener;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DiscoveryItemBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.discover.hot.DiscoveryHotActivity;
import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.ifan.module.discover.original.DiscoveryMineOriginalActivity;
import com.belroria.ifan.module.discover.recommend.DiscoveryRecommendActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragmentView<DiscoveryPageContext, Object> implements View.OnClickListener {

    public RecyclerView recyclerView;

    public DiscoveryAdapter adapter;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Starts null and is replaced in initData by the empty list the adapter starts with.
     */
    public List<DiscoveryItemBean> itemList = null;

    /**
     * The row of the latest child click; it stays set after the click has been handled.
     */
    public DiscoveryItemBean selectedItem;


    @Override
    public void initData(Bundle savedInstanceState) {
        // initView turned the spinner on; it is switched off here before the loads start, and the
        // refresh listener set next is given this fragment.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));
        itemList = new ArrayList<>();
        adapter.setNewData(itemList);
        // Each load gets its own presenter from createPresenter, so the feed and category requests
        // do not share one context object.
        DiscoveryPageContext context = createPresenter();
        new DiscoveryFeedLoader(context)
                .loadFeed();
        DiscoveryPageContext categoryContext = createPresenter();
        new DiscoveryFeedLoader(categoryContext)
                .loadCategorys();
    }

    @Override
    public void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter chindAdapter, View childView, int postion) {
                // Positions at or past the end of adapter.mData are dropped before any row is
                // read; with three rows, position 3 returns here.
                if (postion >= adapter.mData.size()) {
                    return;
                }
                Logger2.d(tag, "onItemChildClick.position=" + postion + ";" + chindAdapter.getItem(postion));
                selectedItem = adapter.mData.get(postion);
                if (selectedItem == null) {
                    return;
                }
                switch (childView.getId()) {

                    // The four thumbnail ids map to indices 0 to 3 of the row's data list, the
                    // same order DiscoveryAdapter fills them in, and the adapter only shows a slot
                    // when the list has that many entries.
                    case R.id.iv_recommend_top_left:
                        MediaInfoBean mediaInfo = (MediaInfoBean) selectedItem.getDatas().get(0);
                        // The media object taken from the row's list is changed in place with
                        // source 5 before it is passed to ModifyMediaActivity.
                        mediaInfo.setSourceFrom(5);
                        ModifyMediaActivity.start(getActivity(), mediaInfo);
                        break;
                    case R.id.iv_recommend_top_right:
                        mediaInfo = (MediaInfoBean) selectedItem.getDatas().get(1);
                        mediaInfo.setSourceFrom(5);
                        ModifyMediaActivity.start(getActivity(), mediaInfo);
                        break;
                    case R.id.iv_recommend_bottom_left:
                        mediaInfo = (MediaInfoBean) selectedItem.getDatas().get(2);
                        mediaInfo.setSourceFrom(5);
                        ModifyMediaActivity.start(getActivity(), mediaInfo);
                        break;
                    case R.id.iv_recommend_bottom_right:
                        mediaInfo = (MediaInfoBean) selectedItem.getDatas().get(3);
                        mediaInfo.setSourceFrom(5);
                        ModifyMediaActivity.start(getActivity(), mediaInfo);
                        break;
                    case R.id.media_recommend_item_more:
                        // Row type picks the list screen: 1 opens hot, 2 opens original with -1, 3
                        // opens recommend; any other type does nothing.
                        switch (selectedItem.getType()) {
                            case 1:
                                DiscoveryHotActivity.startActivity(getActivity(), null);
                                break;
                            case 2:
                                DiscoveryMineOriginalActivity.startActivity(getActivity(), null, -1);
                                break;
                            case 3:
                                DiscoveryRecommendActivity.startActivity(getActivity(), null);
                                break;
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void initView(View view) {
        refreshLayout =  view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the moment the view is built until initData turns it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView = (RecyclerView)(view.findViewById(R.id.recycler));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoveryAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        // This touch listener's item click does nothing; row actions come only from the child
        // clicks wired in initEvent.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The header is inflated against the list's parent to get layout params but is not
        // attached there; it is added to the adapter as a header at index 0 at the end of this
        // method.
        View headView = getLayoutInflater().inflate(R.layout.layout_discovery_head, (ViewGroup) recyclerView.getParent(), false);

        hotTab = headView.findViewById(R.id.tv_hot);
        materialTab = headView.findViewById(R.id.tv_source_material);
        recommendTab = headView.findViewById(R.id.tv_recommend);
        originalTab = headView.findViewById(R.id.tv_original);

        setTabIcon(hotTab);
        setTabIcon(materialTab);
        setTabIcon(recommendTab);
        setTabIcon(originalTab);
        hotTab.setOnClickListener(this);
        materialTab.setOnClickListener(this);
        recommendTab.setOnClickListener(this);
        originalTab.setOnClickListener(this);

        adapter.addHeaderView(headView, 0);
    }

    /**
     * Builds a new context bound to this fragment on every call; nothing is cached, so each caller
     * gets its own instance.
     */
    @Override
    public DiscoveryPageContext createPresenter() {
        DiscoveryPageContext context = new DiscoveryPageContext();
        context.bindView(this);
        return context;
    }

    /**
     * A new presenter bound to this fragment, for one request.
     */
    public DiscoveryPageContext getPageContext() {
        return createPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Header tabs, found in initView and given their icons and this fragment as click listener
     * there.
     */
    public TextView hotTab;
    public TextView materialTab;
    public TextView recommendTab;
    public TextView originalTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    /**
     * The view must carry one of the four tab ids, since the drawable is used without a null
     * check; its bounds are fixed at 80 by 80 pixels and it is drawn above the text.
     */
    public final void setTabIcon(TextView tabItem) {

        Drawable tabIcon = null;

        switch (tabItem.getId()) {
            case R.id.tv_hot:
                tabIcon = getResources().getDrawable(R.mipmap.ic_hot);
                break;
            case R.id.tv_recommend:
                tabIcon = getResources().getDrawable(R.mipmap.ic_recommend);
                break;
            case R.id.tv_source_material:
                tabIcon = getResources().getDrawable(R.mipmap.ic_source_material);
                break;
            case R.id.tv_original:
                tabIcon = getResources().getDrawable(R.mipmap.ic_original);
                break;
        }

        tabIcon.setBounds(0, 0, 80, 80);
        tabItem.setCompoundDrawables(null, tabIcon, null, null);

    }

    /**
     * Header tab clicks; the original tab passes 0 here, while a row's more button passes -1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                DiscoveryHotActivity.startActivity(getActivity(), null);
                break;
            case R.id.tv_source_material:
                DiscoveryMaterialActivity.startActivity(getActivity(), null);
                break;
            case R.id.tv_recommend:
                DiscoveryRecommendActivity.startActivity(getActivity(), null);
                break;
            case R.id.tv_original:
                DiscoveryMineOriginalActivity.startActivity(getActivity(), null, 0);
                break;
        }
    }
}
