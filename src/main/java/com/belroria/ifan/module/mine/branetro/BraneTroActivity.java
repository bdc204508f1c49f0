/*
 * Shows a paged, pull-to-refresh media list, or the collection when listType is 9, with filter
 * tabs that each open a MediaStatusPopup. initView builds the toolbar, finds the views and sets up
 * the adapter and RecyclerView. initData then reads the launch extras, wires the refresh,
 * load-more, click and long-click listeners and issues the first load through MediaListLoader with
 * a freshly bound presenter. Each listener class is handed this activity, whose view and request
 * fields are public. popupWindow holds the one filter popup that can be open: onClick replaces it
 * and onPause dismisses it.
 */
package com.belroria.ifan.module.mine.branetro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.branetro.ui.ActivityHolder;
import app.branetro.ui.MediaFilterClickListener;
import app.branetro.ui.MediaItemClickListener;
import app.branetro.ui.MediaItemLongClickListener;
import app.branetro.ui.MediaListLoader;
import app.branetro.ui.MediaLoadMoreListener;
import app.branetro.ui.MediaRefreshListener;
import app.branetro.ui.BraneTroPresenter;
import app.branetro.ui.PopupDismissListener;
import popup.line.MediaStatusPopup;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.BraneTroAdapter;
import com.belroria.ifan.module.mine.usermodel.MainUserMediaRequestBean;

public class BraneTroActivity extends BaseView<BraneTroPresenter, Object> implements View.OnClickListener {

    /**
     * True when start launched this screen with startActivityForResult and request code 101; read
     * back from the first launch extra.
     */
    public boolean startFlag = false;

    /**
     * List mode from the second launch extra, -1 if absent. Value 9 switches to the collection
     * title and 3 sets request type 2; it is also copied into mediaAdapter.
     */
    public int listType = -1;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    public BraneTroAdapter mediaAdapter;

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
     * The filter popup now in use, or null; every tab click dismisses the old one before building
     * a new one, so only one is open at a time.
     */
    public MediaStatusPopup popupWindow;

    public EditText searchEdit;

    /**
     * Paging and filter state for the list, created in initData with page 1 and size 20.
     */
    public MainUserMediaRequestBean requestBean;

    /**
     * Checked by onKeyDown so that Back closes an open alert before it leaves the screen.
     */
    public FspAlertView alertView;
    public FspAlertView confirmAlertView;

    /**
     * Puts the flag and list type as extras under the same keys initData reads back. With
     * startFlag true it starts for result with request code 101, so the caller's onActivityResult
     * gets the reply; otherwise it is a plain start.
     */
    public static void start(Activity context, boolean startFlag, int listType) {

        Intent intent = new Intent(context, BraneTroActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", startFlag);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", listType);

        if (startFlag) {
            context.startActivityForResult(intent, 101);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        startFlag = getIntent().getBooleanExtra("ACTIVITY_START_PARAM", false);

        listType = getIntent().getIntExtra("ACTIVITY_START_PARAM_TWO", -1);

        // 设置标题
        if (listType == 9) {
            setToolbalTitle(CommonUtils.getString2(R.string.mine_collect_tip), 0);
            findViewById(R.id.llyt_mine_media_all).setVisibility(View.GONE);
        } else {
            setToolbalTitle(CommonUtils.getString2(R.string.mine_media_title), 0);
        }

        // mediaAdapter and swipeRefreshLayout are assigned in initView, so this method relies on
        // initView having already run.
        mediaAdapter.listType = listType;

        // 没有刷新圆圈
        swipeRefreshLayout.setRefreshing(false);

        // 下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));

        // 加载更多监听
        mediaAdapter.setOnLoadMoreListener(new MediaLoadMoreListener(this), recyclerView);

        // 点击监听
        mediaAdapter.setOnItemClickListener(new MediaItemClickListener(this));

        // 长按监听
        mediaAdapter.setOnItemLongClickListener(new MediaItemLongClickListener(this));

        // 请求bean
        requestBean = new MainUserMediaRequestBean();
        // Starts at page 1 with 20 items per page.
        requestBean.setPage(1);
        requestBean.setSearch("");
        requestBean.setSize(20);

        // Only list type 3 sets a type on the request; every other type leaves the bean's default.
        if (listType == 3) {
            requestBean.setType(2);
        }

        // 加载数据
        MediaListLoader loader = new MediaListLoader(this.getPresenter());
        // getPresenter builds and binds a new presenter on each call, so this load runs on its own
        // presenter instance.
        loader.loadMedia(requestBean, listType);
    }

    @Override
    public void initEvent() {

        classifyLayout.setOnClickListener(this);

        modelLayout.setOnClickListener(this);

        checkLayout.setOnClickListener(this);

        // The model tab is shown and the check tab hidden, so only the classify and model tabs can
        // be tapped even though all three have listeners.
        modelLayout.setVisibility(View.VISIBLE);
        checkLayout.setVisibility(View.GONE);
    }

    @Override
    public void initView() {

        // 设置标题栏
        setToolbarByType(1);
        // The delete menu item is created but starts hidden.
        setToolbalMenu(CommonUtils.getString2(R.string.delete), -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);

        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BraneTroActivity.this.finish();
            }
        });

        classifyLayout = (LinearLayout) this.findViewById(R.id.llyt_media_classify);
        classifyText = (TextView) this.findViewById(R.id.tv_media_classify);
        classifyIcon = (ImageView) this.findViewById(R.id.iv_media_classify);

        modelLayout = (LinearLayout) this.findViewById(R.id.llyt_media_model);
        modelText = (TextView) this.findViewById(R.id.tv_media_model);
        modelIcon = (ImageView) this.findViewById(R.id.iv_media_model);

        checkLayout = (LinearLayout) this.findViewById(R.id.llyt_media_check);
        checkText = (TextView) this.findViewById(R.id.tv_media_check);
        wayIcon = (ImageView) this.findViewById(R.id.iv_media_way);


        // 搜索框
        searchEdit = (EditText) this.findViewById(R.id.edit_search);

        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeLayout);
        // Starts in the refreshing state; initData later calls setRefreshing(false).
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

        // The search row is hidden, so searchEdit is found but not visible.
        this.findViewById(R.id.rlyt_search).setVisibility(View.GONE);

        // 列表初始化
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler);
        mediaAdapter = new BraneTroAdapter();
        mediaAdapter.openLoadAnimation(3);
        // The empty view is inflated into the RecyclerView's parent and is shown while the adapter
        // has no items.
        mediaAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        mediaAdapter.setEnableLoadMore(false);
        // The cast on the next line assumes the default item animator is a DefaultItemAnimator;
        // turning off change animations keeps rows from cross-fading when an item is updated in
        // place.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mediaAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_media;
    }

    @Override
    public BraneTroPresenter getPresenter() {

        BraneTroPresenter presenter = new BraneTroPresenter();
        presenter.bindView(this);

        return presenter;
    }

    @Override
    public Object getContract() {

        // Wraps this activity in an ActivityHolder as the contract object.
        return new ActivityHolder(this);
    }

    @Override
    public void onClick(View v) {

        // All three filter tabs share one branch; the inner switch only picks which icon changes
        // and which category value the popup gets.
        switch (v.getId()) {

            case R.id.llyt_media_classify:
            case R.id.llyt_media_model:
            case R.id.llyt_media_check:

                // Any open popup is dismissed and dropped before a new one is built, so two popups
                // never overlap.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                popupWindow = null;

                popupWindow = new MediaStatusPopup(this);
                popupWindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


                switch (v.getId()) {

                    case R.id.llyt_media_classify:
                        classifyIcon.setImageResource(R.mipmap.ic_drop_down);
                        // Each tab passes its own category value: 5 for classify, 2 for model, 4
                        // for check.
                        popupWindow.updateCategoryUi(5);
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

                // The filter listener is given the tapped tab as well as this activity.
                popupWindow.setOnClickListener(new MediaFilterClickListener(this, v));

                // The dismiss listener is set directly on the popup's helper field and is also
                // handed this activity.
                popupWindow.popupHelper.onDismissListener = new PopupDismissListener(this);

                popupWindow.showPopupWindow(v);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes whichever alert is showing, alertView before confirmAlertView, and
        // returns false without calling super so the activity stays open. Only when neither is
        // showing does Back reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
            if (confirmAlertView != null && confirmAlertView.isShowing()) {
                confirmAlertView.dismiss();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the filter popup when the screen is paused so it does not stay showing over a
        // paused window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
