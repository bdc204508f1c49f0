/*
 * Shows a searchable, paged list of original media items with pull-to-refresh and load-more, and
 * opens the edit screen for an item when its cover is tapped. initView finds the views and builds
 * the adapter along with the refresh and load-more handlers. initData needs that adapter: it seeds
 * an empty list and sends the first page request, and for launch type 0 it also posts a request to
 * the media review endpoint. Every load reuses the single requestBean, which has its page, size
 * and search text changed before each call. A search text watcher also gets this activity to work
 * with.
 */
package com.belroria.ifan.module.discover.original;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ActivityDialogFactory;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import discover.original.listener.OriginalActivityHolder;
import discover.original.listener.OriginalMediaLoader;
import discover.original.listener.OriginalMediaPresenter;
import discover.original.listener.OriginalMediaResponseCallback;
import discover.original.listener.OriginalSearchWatcher;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.io.Serializable;

public class DiscoveryMineOriginalActivity extends BaseView<OriginalMediaPresenter, Object> {
    public static final int defaultType = 0;

    /**
     * Opens the list. aType goes out as ATYPE_PARAM: 0 also shows the header of the user's own
     * media under review.
     */
    public static void startActivity(Activity activity, Serializable param, int aType) {
        Intent intent = new Intent(activity, DiscoveryMineOriginalActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", param);
        intent.putExtra("ATYPE_PARAM", aType);
        activity.startActivity(intent);
    }


    public SwipeRefreshLayout  refreshLayout;
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public DiscoveryOriginalAdapter  adapter;

    /**
     * Replaces the null data the adapter is constructed with, so the adapter holds an empty list
     * from initData onward.
     */
    public List<MediaInfoBean> mediaList = null;

    /**
     * Shared request state for every list load: refresh resets it to page 1, load-more advances
     * the page, and the review request serializes it too.
     */
    public MainUserMediaRequestBean requestBean;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_origianl;
    }

    /**
     * Each call builds a new presenter bound to this activity, so every loader created below gets
     * its own presenter instance rather than a shared one.
     */
    @Override
    public OriginalMediaPresenter getPresenter() {
        OriginalMediaPresenter presenter = new OriginalMediaPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new OriginalActivityHolder(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {

        // The adapter is created in initView, so initData relies on initView having already run;
        // otherwise this call throws a NullPointerException.
        mediaList = new ArrayList<>();
        adapter.setNewData(mediaList);

        // 初始化加载数据
        requestBean = new MainUserMediaRequestBean();
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);

        new OriginalMediaLoader(getPresenter()).loadOriginalList(requestBean);

        // getIntExtra falls back to -1, so an activity started without ATYPE_PARAM skips the
        // review request, and only an explicit 0 triggers it.
        if(getIntent().getIntExtra("ATYPE_PARAM", -1) == defaultType)
        {
            // reviewRequest below is the same object as requestBean, so this size of 3 stays on
            // the shared bean; the refresh and load-more handlers set the size back to 20 before
            // their own loads.
            requestBean.setSize(3);
            OriginalMediaLoader reviewLoader = new OriginalMediaLoader(getPresenter());
            MainUserMediaRequestBean reviewRequest = requestBean;
            if (reviewRequest != null) {
                // 加载审核列表
                HttpRequest2 request = new HttpRequest2("/fan-api/api/user/media/review");
                // The review call posts the whole bean as JSON, so it carries page 1, an empty
                // search string and size 3.
                request.body = GsonUtils.toJson(reviewRequest);
                ActivityDialogFactory callback = new ActivityDialogFactory(reviewLoader.presenter);
                // The response is handled by a callback that holds reviewLoader, a dialog factory
                // for that loader's presenter and the request itself.
                request.execute(new OriginalMediaResponseCallback(reviewLoader, callback, true, true, reviewRequest));
            }
        }

        // add on text change listener
        searchEdit.addTextChangedListener(new OriginalSearchWatcher(this));
    }

    @Override
    public void initEvent() {
        // Row clicks are consumed with no action; taps on the cover are handled by the child click
        // listener set in initView.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void initView() {
        //设置标题
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.discovery_original), 0);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置RecyclerView
        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeLayout);
        // 调整进度条颜色
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 通知SwipeRefreshLayout显示刷新进度动画
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        searchEdit = (EditText) findViewById(R.id.edit_search);

        recyclerView=(RecyclerView)findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化适配器
        adapter = new DiscoveryOriginalAdapter();
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // 通知SwipeRefreshLayout隐藏刷新进度动画
        refreshLayout.setRefreshing(false);

        // A pull waits 300 ms, then restarts from page 1 at size 20 with the current trimmed
        // search text; load-more is switched off first so it cannot run while the refresh is
        // pending.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(false);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(TAG, "swipeLayout.onRefresh.postDelayed");
                        requestBean.setPage(1);
                        requestBean.setSize(20);
                        requestBean.setSearch(searchEdit.getText().toString().trim());
                        // The spinner is stopped before the request is sent, not when the response
                        // arrives.
                        refreshLayout.setRefreshing(false);
                        new OriginalMediaLoader(getPresenter()).loadOriginalList(requestBean);
                    }
                }, 300);
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.d(TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                        // Advances the shared page counter: after the first load at page 1, the
                        // first load-more asks for page 2 and the next for page 3. The search text
                        // is reread each time, so text typed since the last load changes the
                        // filter partway through paging.
                        requestBean.setPage(requestBean.getPage() + 1);
                        requestBean.setSearch(searchEdit.getText().toString().trim());
                        requestBean.setSize(20);
                        new OriginalMediaLoader(getPresenter()).loadOriginalList(requestBean);
                    }
                }, 300);
            }
        }, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position past the end of the adapter data, which would
                // otherwise make get throw IndexOutOfBoundsException.
                if(position >= DiscoveryMineOriginalActivity.this.adapter.mData.size())
                    return;
                MediaInfoBean item = (MediaInfoBean)adapter.mData.get(position);
                // The list item itself is changed before it goes to the edit screen, so the entry
                // in the list keeps source 5 afterwards.
                item.setSourceFrom(5);
                ModifyMediaActivity.start(DiscoveryMineOriginalActivity.this, item);
            }
        });
    }
}
