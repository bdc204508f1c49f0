/*
 * Search screen that shows a list of media items in a RecyclerView under a swipe-to-refresh
 * layout. initView builds the toolbar, the refresh spinner and the adapter. initData then attaches
 * the refresh, load-more, item-click and text-change listeners, each of which receives this
 * activity, and sends the first request through MediaListRequester. The request parameters live in
 * the public searchRequest field, which only initData creates, so anything that reads it must run
 * after that method.
 */
package com.belroria.ifan.module.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseViewPresenter;
import app.search.ui.SearchActivityRef;
import app.search.ui.SearchTextWatcher;
import app.search.ui.SearchRefreshListener;
import app.search.ui.SearchLoadMoreListener;
import app.search.ui.SearchItemClickListener;
import app.search.ui.MediaListRequester;
import app.search.ui.SearchPresenter;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.BraneTroAdapter;

/**
 * 搜索页面
 *
 */
public class SearchActivity extends BaseView<SearchPresenter, Object> {

    /**
     * Passed to SwipeRefreshLayout.setSize, where 0 equals SwipeRefreshLayout.LARGE.
     */
    public static final int defaultValue = 0;

    public BraneTroAdapter adapter;

    public SearchRequestBean searchRequest;

    public RecyclerView recyclerView;

    public EditText searchEdit;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public SearchPresenter getPresenter() {
        // Each call builds a new SearchPresenter and binds this activity to it before returning
        // it; initData calls this again to hand a presenter to MediaListRequester.
        BaseViewPresenter<SearchActivity, Object, Object> presenter = new SearchPresenter();
        presenter.bindView(this);
        return (SearchPresenter) presenter;
    }

    @Override
    public Object getContract() {
        return new SearchActivityRef(this);
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.search_title),0);
        setToolbalMenu(CommonUtils.getString2(R.string.delete),-1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        searchEdit = findViewById(R.id.edit_search);

        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows from the start, before initData sends the first request.
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(defaultValue);

        recyclerView = findViewById(R.id.recycler);
        adapter = new BraneTroAdapter();
        adapter.openLoadAnimation(3);
        // The empty view is given the RecyclerView's parent, cast to ViewGroup, so the
        // RecyclerView must sit inside a ViewGroup in the layout.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        // Load-more starts disabled, even though initData attaches a load-more listener.
        adapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        adapter.setOnLoadMoreListener(new SearchLoadMoreListener(this), recyclerView);
        adapter.setOnItemClickListener(new SearchItemClickListener(this));

        // The first request asks for page 1 with 20 items and type 2. It uses the stored region
        // id, or an empty string if none is saved, and an empty search text.
        searchRequest = new SearchRequestBean();
        searchRequest.setPage(1);
        searchRequest.setSize(20);
        searchRequest.setType(2);
        searchRequest.setAreamark(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", ""));
        searchRequest.setSearch("");
        new MediaListRequester(getPresenter()).requestMediaList(searchRequest);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }



}
