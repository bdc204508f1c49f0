/*
 * Lists device groups in a two-column grid with pull-to-refresh, load-more and a search box.
 * initView builds the views and the DeviceGroupAdapter, then initData wires the listeners and
 * issues the first request. loadData is the single entry for fetching: it runs at start, on each
 * search text change and on two bus events. Each fetch builds a new GroupPresenter bound to this
 * fragment and hands the shared listBean to GroupListLoader. EventBus registration spans onResume
 * to onDestroyView; incoming events either redraw the existing rows or start a fresh fetch.
 */
package com.belroria.ifan.module.device.devicecluster;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import message.MessageEvent;
import app.log.Logger2;
import app.device.cluster.listener.GroupItemClickListener;
import app.device.cluster.listener.GroupItemLongClickListener;
import app.device.cluster.listener.GroupListLoader;
import app.device.cluster.listener.GroupLoadMoreListener;
import app.device.cluster.listener.GroupPresenter;
import app.device.cluster.listener.GroupRefreshListener;
import app.device.cluster.listener.GroupSearchWatcher;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.GroupItemBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragment extends BaseFragmentView<GroupPresenter, Object> {

    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EditText searchEdit;
    public DeviceGroupAdapter adapter;
    /**
     * Stays null until initData replaces it with an empty list, which is also handed to the
     * adapter.
     */
    public List<GroupItemBean> dataList = null;
    public FspAlertView alertView;
    /**
     * Request parameters reused across fetches; loadData creates them lazily and then edits them
     * in place.
     */
    public DeviceSingleListBean listBean = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_separate;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stops the spinner that initView started, before the first request goes out.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new GroupRefreshListener(this));

        adapter.setOnLoadMoreListener(new GroupLoadMoreListener(this), recyclerView);
        dataList = new ArrayList<>();
        adapter.setNewData(dataList);
        adapter.setOnItemChildClickListener(new GroupItemClickListener(this));
        adapter.setOnItemChildLongClickListener(new GroupItemLongClickListener(this));

        // An empty query loads the first page unfiltered.
        loadData("");

        // Each text change goes through GroupSearchWatcher to loadData, so every change restarts
        // from page 1 with the new term.
        searchEdit.addTextChangedListener(new GroupSearchWatcher(this::loadData));
    }

    @Override
    public void initView(View rootView) {
        // initData depends on recyclerView, swipeRefreshLayout, adapter and searchEdit all being
        // assigned here first.
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        swipeRefreshLayout = rootView.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        adapter = new DeviceGroupAdapter();
        // The empty view is attached to the RecyclerView's parent, so that parent must be a
        // ViewGroup.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        searchEdit = rootView.findViewById(R.id.edit_search);
    }

    /**
     * Synchronized on the fragment so concurrent callers cannot interleave edits of the shared
     * listBean. editableStr must not be null; it is trimmed, so "  fan " searches for "fan". Page
     * is forced to 1 and size to 20 on every call.
     */
    public final synchronized void loadData(String editableStr) {
        Logger2.d(tag, "editableStr=" + editableStr);
        // Calls that arrive before initView has created the adapter are dropped without a request.
        if (adapter == null) {
            return;
        }
        if (listBean == null) {
            listBean = new DeviceSingleListBean();
        }
        listBean.setPage(1);
        listBean.setSearch(editableStr.toString().trim());
        listBean.setSize(20);

        // A new presenter is created and bound for each fetch rather than reused.
        GroupPresenter presenter = createPresenter();
        GroupListLoader requester = new GroupListLoader(presenter);
        requester.loadGroups(listBean);
    }

    @Override
    public GroupPresenter createPresenter() {
        GroupPresenter phonePresenter = new GroupPresenter();
        phonePresenter.bindView(this);
        return phonePresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        // A null event is ignored.
        if (msgEvent == null) {
            return;
        }
        switch (msgEvent.eventType) {
            case 14:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 继续向下执行，再刷新一次
            case 259:
            // These codes only redraw the rows already loaded; nothing is requested.
            case 262:
            case 269:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Both codes reload with an empty query, which replaces the search term in listBean
            // even while the search box still shows text.
            case 603:
            case 604:
                loadData("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and EventBus throws if a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
