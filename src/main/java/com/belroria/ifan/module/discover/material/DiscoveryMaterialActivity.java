/*
 * Shows a two-column grid of media material with pull-to-refresh, load-more, text search and three
 * filter headers that open a popup. initView finds the views and builds the adapter, initEvent
 * wires the headers, and initData attaches listeners and sends the first request of page 1 with
 * size 20 and an empty search. Refresh, load-more, item clicks, search and popup results are
 * handed to separate listener objects that each keep a reference to this activity and read its
 * public fields. At most one filter popup is open at a time, and it is dismissed when the activity
 * pauses.
 */
package com.belroria.ifan.module.discover.material;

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
import app.discover.material.ui.MaterialFilterClickListener;
import app.discover.material.ui.MaterialHolder;
import app.discover.material.ui.MaterialItemClickListener;
import app.discover.material.ui.MaterialLoadMoreListener;
import app.discover.material.ui.MaterialMediaLoader;
import app.discover.material.ui.MaterialPopupDismissListener;
import app.discover.material.ui.MaterialPresenter;
import app.discover.material.ui.MaterialRefreshListener;
import app.discover.material.ui.MaterialSearchWatcher;
import popup.line.MediaStatusPopup;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.BraneTroAdapter;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;
import java.io.Serializable;

public class DiscoveryMaterialActivity extends BaseView<MaterialPresenter, Object> implements View.OnClickListener {

    public static final int zero = 0;

    /**
     * The parameter travels as a Serializable extra under the key "ACTIVITY_START_PARAM".
     */
    public static void startActivity(Activity activity, Serializable param) {
        Intent intent = new Intent(activity, DiscoveryMaterialActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", param);
        activity.startActivity(intent);
    }

    /**
     * These view references stay null until initView runs; initData and onClick dereference them,
     * so both rely on initView having run first.
     */
    public LinearLayout classifyLayout;
    public TextView classifyText;
    public ImageView classifyIcon;
    public LinearLayout modelLayout;
    public TextView modelText;
    public ImageView modelIcon;
    public LinearLayout checkLayout;
    public TextView checkText;
    public ImageView wayIcon;
    public EditText searchEdit;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public BraneTroAdapter mediaAdapter;
    public MediaStatusPopup popupWindow;
    /**
     * Built in initData and kept as a public field so other objects holding this activity can read
     * and change the paging and search values.
     */
    public MainUserMediaRequestBean requestBean;

    public DiscoveryMaterialActivity() {
    }

    @Override
    public MaterialPresenter getPresenter() {
        // Each call makes and binds a new presenter; initData calls this again, so the loader gets
        // its own fresh instance.
        MaterialPresenter presenter = new MaterialPresenter();
        presenter.bindView(this);
        return presenter;
    }


    @Override
    public Object getContract() {
        return new MaterialHolder(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_media;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //刷新布局停止
        swipeRefreshLayout.setRefreshing(false);
        //监听刷新
        swipeRefreshLayout.setOnRefreshListener(new MaterialRefreshListener(this));
        //监听加载更多
        mediaAdapter.setOnLoadMoreListener(new MaterialLoadMoreListener(this), recyclerView);
        //item点击监听
        mediaAdapter.setOnItemClickListener(new MaterialItemClickListener(this));


        // The first load asks for page 1 with 20 items and an empty search string.
        requestBean = new MainUserMediaRequestBean();
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);
        MaterialMediaLoader loader = new MaterialMediaLoader(getPresenter());
        loader.loadMedia(requestBean);

        /**搜索图集*/
        searchEdit.addTextChangedListener(new MaterialSearchWatcher(this));
    }


    @Override
    public void initEvent() {
        // All three filter headers go through the single onClick below.
        classifyLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.clour_media_material), 0);
        // The delete menu gets its label here but stays hidden until something calls
        // setToolbalMenuVis(true).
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

        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows while the first load runs.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);


        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

        mediaAdapter = new BraneTroAdapter();
        mediaAdapter.openLoadAnimation(3);
        mediaAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        // Load-more stays off at first, although initData attaches its listener.
        mediaAdapter.setEnableLoadMore(false);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(mediaAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_media_classify:
            case R.id.llyt_media_model:
            case R.id.llyt_media_check:
                // Any popup already on screen is closed before a new one replaces it, so only one
                // popup shows at a time.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                popupWindow = null;
                popupWindow = new MediaStatusPopup(this);
                popupWindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                // Each header sets its arrow to the drop-down icon and passes its own category
                // code to the popup: 3, 2 and 4.
                switch (view.getId()) {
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
                }

                /*popup设置点击后，隐藏回调*/
                popupWindow.setOnClickListener(new MaterialFilterClickListener(this, view));
                popupWindow.popupHelper.onDismissListener = new MaterialPopupDismissListener(this);
                popupWindow.showPopupWindow(view);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // A popup still showing is closed when the activity leaves the foreground.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
