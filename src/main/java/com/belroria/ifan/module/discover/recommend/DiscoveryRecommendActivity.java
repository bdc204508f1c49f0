/*
 * Shows recommended media in a two-column grid with search, pull-to-refresh, load-more and three
 * filter headers that each open a drop-down popup. initView finds the views and builds the
 * adapter. initData, which needs those, attaches refresh, load-more and item click handlers that
 * each receive this activity, then sends the first request for page 1 of 20 with recommend set to
 * 2. A tap on a filter header replaces any open popup with a new one set up for that header, and
 * onPause closes whichever popup is still showing.
 */
package com.belroria.ifan.module.discover.recommend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import discover.recommend.listener.RecommendActivityHolder;
import discover.recommend.listener.RecommendDismissListener;
import discover.recommend.listener.RecommendFilterClickListener;
import discover.recommend.listener.RecommendItemClickListener;
import discover.recommend.listener.RecommendLoadMoreListener;
import discover.recommend.listener.RecommendMediaLoader;
import discover.recommend.listener.RecommendMediaPresenter;
import discover.recommend.listener.RecommendRefreshListener;
import discover.recommend.listener.RecommendSearchWatcher;
import popup.line.MediaStatusPopup;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.BraneTroAdapter;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import java.io.Serializable;

public class DiscoveryRecommendActivity extends BaseView<RecommendMediaPresenter, Object> implements View.OnClickListener {
    public static final int defaultType = 0;

    /**
     * Only ACTIVITY_START_PARAM is passed; unlike the original list screen, no launch type extra
     * is set.
     */
    public static void startActivity(Activity activity, Serializable param) {
        Intent intent = new Intent(activity, DiscoveryRecommendActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", param);
        activity.startActivity(intent);
    }


    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public ImageView classifyArrow;
    public ImageView modelArrow;
    public ImageView wayArrow;

    public LinearLayout classifyLayout;
    public TextView classifyText;
    public LinearLayout modelLayout;
    public TextView modelText;
    public LinearLayout checkLayout;
    public TextView checkText;

    public BraneTroAdapter adapter;
    /**
     * Holds the most recently created filter popup, or null before any header is tapped; each
     * header tap replaces it.
     */
    public MediaStatusPopup dropdownPopup;

    /**
     * Created in initData and kept as a public field, so the handler classes given this activity
     * can reach it.
     */
    public MainUserMediaRequestBean requestBean;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_media;
    }

    /**
     * Builds and binds a new presenter on each call, so the initial load gets its own instance.
     */
    @Override
    public RecommendMediaPresenter getPresenter() {
        RecommendMediaPresenter presenter = new RecommendMediaPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new RecommendActivityHolder(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        // 通知SwipeRefreshLayout隐藏刷新进度动画
        refreshLayout.setRefreshing(false);

        // Refresh, load-more and item click logic lives in separate classes that receive this
        // activity. They use refreshLayout, adapter and recyclerView, all created in initView, so
        // initView has to run before this method.
        refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));

        adapter.setOnLoadMoreListener(new RecommendLoadMoreListener(this), recyclerView);

        adapter.setOnItemClickListener(new RecommendItemClickListener(this));

        // 初始化加载数据
        requestBean = new MainUserMediaRequestBean();
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        // Recommend is set to 2 on this screen's requests; the original list screen never sets it.
        requestBean.setRecommend(2);

        new RecommendMediaLoader(getPresenter()).loadRecommendList(requestBean);

        // add on text change listener
        searchEdit.addTextChangedListener(new RecommendSearchWatcher(this));
    }

    @Override
    public void initEvent() {
        // All three headers share this activity's onClick, which tells them apart by view id.
        classifyLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {

        //设置标题
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.recommend), 0);
        // A delete menu label is set, but the menu is hidden straight after.
        setToolbalMenu(CommonUtils.getString2(R.string.delete), -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        this.classifyLayout = (LinearLayout)findViewById(R.id.llyt_media_classify);
        this.classifyText = (TextView)findViewById(R.id.tv_media_classify);
        this.classifyArrow = (ImageView)findViewById(R.id.iv_media_classify);

        this.modelLayout = (LinearLayout)findViewById(R.id.llyt_media_model);
        this.modelText = (TextView)findViewById(R.id.tv_media_model);
        this.modelArrow = (ImageView)findViewById(R.id.iv_media_model);

        this.checkLayout = (LinearLayout)findViewById(R.id.llyt_media_check);
        this.checkText = (TextView)findViewById(R.id.tv_media_check);
        this.wayArrow = (ImageView)findViewById(R.id.iv_media_way);

        searchEdit = (EditText) findViewById(R.id.edit_search);

        //设置RecyclerView
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // 调整进度条颜色
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 通知SwipeRefreshLayout显示刷新进度动画
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView=(RecyclerView)findViewById(R.id.recycler);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        // 调整进度条颜色
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 通知SwipeRefreshLayout显示刷新进度动画
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        //初始化适配器
        adapter = new BraneTroAdapter();
        adapter.openLoadAnimation(3);
        // 设置空图
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        adapter.setEnableLoadMore(false);
        // Two columns, so item n sits in row n / 2: items 0 and 1 share the first row, and items 2
        // and 3 the second.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Only the three filter header ids are handled; any other view id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.llyt_media_classify:
            case R.id.llyt_media_model:
            case R.id.llyt_media_check:
            {
                // An open popup is dismissed before it is dropped, so two never show at once. A
                // new popup is built on every tap, so nothing set on the old one carries over.
                if (dropdownPopup != null) {
                    if (dropdownPopup.isShowing()) {
                        // 关闭弹层
                        dropdownPopup.dismiss();
                    }
                }
                dropdownPopup = null;
                dropdownPopup = new MediaStatusPopup(this);
                dropdownPopup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                switch (view.getId()) {
                    case R.id.llyt_media_classify:
                    {
                        // 媒体分类
                        this.classifyArrow.setImageResource(R.mipmap.ic_drop_down);
                        dropdownPopup.updateCategoryUi(3);
                        break;
                    }
                    case R.id.llyt_media_model:
                    {
                        // 媒体模式
                        this.modelArrow.setImageResource(R.mipmap.ic_drop_down);
                        dropdownPopup.updateCategoryUi(2);
                        break;
                    }
                    case R.id.llyt_media_check:
                    {
                        // 状态检查
                        this.wayArrow.setImageResource(R.mipmap.ic_drop_down);
                        dropdownPopup.updateCategoryUi(4);
                        break;
                    }
                }
                // The filter listener receives the tapped header view, so one listener class can
                // serve all three headers.
                dropdownPopup.setOnClickListener(new RecommendFilterClickListener(this, view));

                // Set directly on popupHelper so this activity is notified when this popup closes.
                dropdownPopup.popupHelper.onDismissListener = new RecommendDismissListener(this);

                dropdownPopup.showPopupWindow(view);
                break;
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes a visible popup when the screen pauses; the field still holds it, and the next
        // header tap replaces it.
        if (dropdownPopup != null) {
            if (dropdownPopup.isShowing()) {
                // 关闭弹层
                dropdownPopup.dismiss();
            }
        }
    }
}
