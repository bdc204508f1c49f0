/*
 * Shows media in a two-column grid titled hot, with a search box and three filter tabs. initView
 * finds the views and builds the adapter with the refresh spinner on, and initEvent routes taps on
 * the three tab layouts to onClick. initData attaches the refresh, load-more and item-click
 * listeners, sends the first request for page 1 with recommend set to 1, and then starts watching
 * the search text. Each filter tap replaces any open MediaStatusPopup with a new one anchored to
 * the tapped tab, and onPause dismisses the current popup.
 */
package com.belroria.ifan.module.discover.hot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.helper.ViewHelper;
import discover.hot.ui.FilterClickListener;
import discover.hot.ui.FilterPopupDismissListener;
import discover.hot.ui.HotActivityHolder;
import discover.hot.ui.HotItemClickListener;
import discover.hot.ui.HotLoadMoreListener;
import discover.hot.ui.HotMediaRequester;
import discover.hot.ui.HotPresenter;
import discover.hot.ui.HotRefreshListener;
import discover.hot.ui.HotSearchTextWatcher;
import popup.line.MediaStatusPopup;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.BraneTroAdapter;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import java.io.Serializable;

/**
 * 热门 页面 - View
 */
public class DiscoveryHotActivity extends BaseView<HotPresenter, Object> implements View.OnClickListener {

    public static final int defaultValue = 0;

    /**
     * Packs the given serializable under the ACTIVITY_START_PARAM key and starts the screen
     * without a result.
     */
    public static void startActivity(Activity activity, Serializable param) {
        Intent intent = new Intent(activity, DiscoveryHotActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", param);
        activity.startActivity(intent);
    }

    public LinearLayout classifyLayout;
    public TextView classifyText;
    public ImageView classifyIcon;
    public LinearLayout modelLayout;
    public TextView modelText;
    public ImageView modelIcon;
    public LinearLayout checkLayout;
    public TextView checkText;
    public ImageView wayIcon;
    /**
     * Holds only the latest popup; each filter tap replaces it, and onPause or the next tap
     * dismisses the one showing.
     */
    public MediaStatusPopup popupWindow;
    public MainUserMediaRequestBean requestBean;
    public EditText searchEdit;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BraneTroAdapter adapter;

    @Override
    public HotPresenter getPresenter() {
        HotPresenter presenter = new HotPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new HotActivityHolder(this);
    }

    /**
     * Only the three filter tab layouts get this activity as click listener, so onClick sees just
     * those ids.
     */
    @Override
    public void initEvent() {
        classifyLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    /**
     * Uses refreshLayout, adapter, recyclerView and searchEdit, so initView must have run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new HotRefreshListener(this)); // 刷新
        adapter.setOnLoadMoreListener(new HotLoadMoreListener(this), recyclerView); // 加载
        adapter.setOnItemClickListener(new HotItemClickListener(this)); // 点击事件

        requestBean = new MainUserMediaRequestBean();
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        requestBean.setRecommend(1);
        // getPresenter builds a new presenter bound to this view on each call, so the requester
        // gets a fresh one.
        HotPresenter presenter = getPresenter();
        new HotMediaRequester(presenter).requestHotMedia(requestBean);

        searchEdit.addTextChangedListener(new HotSearchTextWatcher(this));
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.hot), 0);
        setToolbalMenu(CommonUtils.getString2(R.string.delete), -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        classifyLayout = (LinearLayout) findViewById(R.id.llyt_media_classify);
        classifyText = (TextView) findViewById(R.id.tv_media_classify);
        classifyIcon = (ImageView) findViewById(R.id.iv_media_classify);

        modelLayout = (LinearLayout) findViewById(R.id.llyt_media_model);
        modelText = (TextView) findViewById(R.id.tv_media_model);
        modelIcon = (ImageView) findViewById(R.id.iv_media_model);

        checkLayout = (LinearLayout) findViewById(R.id.llyt_media_check);
        checkText = (TextView) findViewById(R.id.tv_media_check);
        wayIcon = (ImageView) findViewById(R.id.iv_media_way);

        searchEdit = (EditText) findViewById(R.id.edit_search);

        // The spinner starts on before initData sends the first request.
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(0);

        recyclerView = findViewById(R.id.recycler);
        // The adapter shows layout_no_device when it has no items and starts with load-more off.
        adapter = new BraneTroAdapter();
        adapter.openLoadAnimation(3);
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        adapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses an open filter popup when the screen leaves the foreground, so it does not stay
     * attached while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * The three tab ids share one path: close any open popup, build a new one, switch the tapped
     * tab's arrow to the drop-down icon and select category UI 3 for classify, 2 for model or 4
     * for check. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_media_classify:
            case R.id.llyt_media_model:
            case R.id.llyt_media_check:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Dropping the old reference before building the new popup leaves popupWindow
                // pointing only at the popup about to be shown.
                popupWindow = null;
                popupWindow = new MediaStatusPopup(this);
                popupWindow.setPopupGravity(81);
                switch (v.getId()) {
                    case R.id.llyt_media_classify:
                        classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                        popupWindow.updateCategoryUi(3);
                        break;
                    case R.id.llyt_media_model:
                        modelIcon.setImageResource(R.mipmap.ic_drop_down);
                        popupWindow.updateCategoryUi(2);
                        break;
                    case R.id.llyt_media_check:
                        wayIcon.setImageResource(R.mipmap.ic_drop_down);
                        popupWindow.updateCategoryUi(4);
                        break;
                    default:
                        break;
                }
                // The click listener receives the tapped tab view as well as this activity; the
                // dismiss listener is set directly on the popup helper field.
                popupWindow.setOnClickListener(new FilterClickListener(this, v));
                popupWindow.popupHelper.onDismissListener = new FilterPopupDismissListener(this);
                // Shows the popup anchored to the tapped tab.
                popupWindow.showPopupWindow(v);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_media;
    }
}
