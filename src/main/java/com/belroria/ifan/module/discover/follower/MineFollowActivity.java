/*
 * Shows a paged list of users, titled as the follow list when the start type extra is 10 and as
 * the fan list otherwise. start() packs the two extras; initView builds the toolbar, the
 * swipe-refresh layout and a MineFollowAdapter on a vertical list. initData then reads the type,
 * copies it into the adapter, attaches the refresh, load-more and item-child click listeners, and
 * sends the first page request through FollowApi. initData dereferences the adapter and layouts,
 * so it relies on initView having run first. The back key closes an open alertView before normal
 * back handling.
 */
package com.belroria.ifan.module.discover.follower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.helper.ViewHelper;
import discover.follower.ui.FollowApi;
import discover.follower.ui.FollowItemClickListener;
import discover.follower.ui.FollowItemUpdater;
import discover.follower.ui.FollowLoadMoreListener;
import discover.follower.ui.FollowPresenter;
import discover.follower.ui.FollowRefreshListener;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

/**
 * 我的粉丝的 Activity
 */
public class MineFollowActivity extends BaseView<FollowPresenter, Object> {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public MineFollowAdapter adapter;
    public FspAlertView alertView;
    public MineFollowRequestBean requestBean;
    /**
     * Stays -1 until initData reads it from the intent; 10 picks the follow title, and any other
     * value, including the -1 fallback, picks the fan title.
     */
    public int followType = -1;

    /**
     * A true isOnlyInstall starts the screen for a result with request code 101, so the caller
     * receives it in its onActivityResult; false starts it without a result.
     */
    public static void start(Activity activity, boolean isOnlyInstall, int fromType) {
        Intent intent = new Intent(activity, MineFollowActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", isOnlyInstall);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", fromType);
        if (isOnlyInstall) {
            activity.startActivityForResult(intent, 101);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Builds a new presenter bound to this view on every call, so the call in initData yields a
     * fresh one for the API request.
     */
    @Override
    public FollowPresenter getPresenter() {
        FollowPresenter presenter = new FollowPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new FollowItemUpdater(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getIntent().getBooleanExtra("ACTIVITY_START_PARAM", false);
        followType = getIntent().getIntExtra("ACTIVITY_START_PARAM_TWO", -1);
        if (followType == 10) {
            setToolbalTitle(CommonUtils.getString2(R.string.mine_follow), 0);
        } else {
            setToolbalTitle(CommonUtils.getString2(R.string.mine_fan), 0);
        }
        // Must be set before rows bind, because bindItem chooses the button style by comparing
        // this value with 10.
        adapter.followType = followType;

        // Turns off the spinner that initView switched on.
        refreshLayout.setRefreshing(false);// 关闭刷新动画
        refreshLayout.setOnRefreshListener(new FollowRefreshListener(this));
        adapter.setOnLoadMoreListener(new FollowLoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new FollowItemClickListener(this));

        // Requests start at page 1 with 20 items per page.
        requestBean = new MineFollowRequestBean();
        requestBean.setPage(1);
        requestBean.setSize(20);
        FollowPresenter presenter = getPresenter();
        new FollowApi(presenter).loadFollowList(requestBean, followType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalMenu(CommonUtils.getString2(R.string.delete), -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(0);

        recyclerView = findViewById(R.id.recycler);
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(0);
        adapter = new MineFollowAdapter();
        adapter.openLoadAnimation(3);
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        adapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * When the alert is showing, back only dismisses it and returns without calling super, so the
     * default back handling is skipped for that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_fan;
    }
}
