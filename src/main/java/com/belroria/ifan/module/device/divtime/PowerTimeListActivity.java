/*
 * Shows the list of power-time entries for one device, lets the user refresh it, delete entries
 * and open the editor for a new one. initView must run before initData, because initData uses the
 * RecyclerView that initView finds. initData reads a PowerTimeListRequestBean from the start
 * intent, builds the adapter and starts the first load through PowerTimeListLoader. Loading,
 * refreshing and deleting are handled by listener and updater objects that get this activity as an
 * argument. A MessageEvent of type 213 reloads the first page, and EventBus stays registered from
 * the first onResume until onDestroy.
 */
package com.belroria.ifan.module.device.divtime;

import android.content.Context;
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
import app.log.Logger2;
import app.device.divtime.PowerTimeDeleteClickListener;
import app.device.divtime.PowerTimeListLoader;
import app.device.divtime.PowerTimeListPresenter;
import app.device.divtime.PowerTimeListUpdater;
import app.device.divtime.PowerTimeLoadMoreListener;
import app.device.divtime.PowerTimeRefreshListener;
import message.MessageEvent;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.PowerTimeListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PowerTimeListActivity extends BaseView<PowerTimeListPresenter, Object> {
    /**
     * Created in initData. The refresh, load-more and delete listeners reach the list through this
     * public field.
     */
    public PowerTimeListAdapter adapter=null;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Stays null until initData. Because of the null check there, a list set before initData is
     * kept and shown instead of being replaced.
     */
    public List<PowerTimeBean> powerTimeList = null;
    /**
     * Read from the intent extra "ACTIVITY_START_PARAM". The menu click and the 213 event both
     * read or change it, so they need it to be non-null.
     */
    public PowerTimeListRequestBean requestBean;

    private static final int DEFAULT_VALUE = 0;

    public FspAlertView alertView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_time_list;
    }

    @Override
    public PowerTimeListPresenter getPresenter() {
        // Each call makes a new presenter bound to this activity. initData and onReceiveMsg
        // therefore give each loader its own presenter instance.
        PowerTimeListPresenter presenter = new PowerTimeListPresenter();
        presenter.bindView(this);
        return presenter;
    }


    @Override
    public Object getContract() {
        return  new PowerTimeListUpdater(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(true);
        setToolbalMoreVis(false);
        setToolbalTitle(getString(R.string.div_time_play_title),DEFAULT_VALUE);
        requestBean = (PowerTimeListRequestBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");

        swipeRefreshLayout = findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is turned on here and turned off again further down in this same method,
        // before any load starts.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

        adapter = new PowerTimeListAdapter();
        adapter.openLoadAnimation(3);
        // Uses recyclerView.getParent(), so this line needs initView to have already assigned
        // recyclerView.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // The adapter is marked as fully loaded and load-more is disabled before the
        // PowerTimeLoadMoreListener is attached below.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd(true);
        adapter.setEnableLoadMore(false);

        adapter.setOnItemChildClickListener(new PowerTimeDeleteClickListener(this));

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new PowerTimeRefreshListener(this));

        adapter.setOnLoadMoreListener(new PowerTimeLoadMoreListener(this),recyclerView);
        if (powerTimeList ==null){
            powerTimeList = new ArrayList<>();
        }
        adapter.setNewData(powerTimeList);
        adapter.notifyDataSetChanged();
        // The first load passes true as its second argument, while the reload on event 213 passes
        // false.
        new PowerTimeListLoader(getPresenter()).load(requestBean,true);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initEvent() {
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the device id, media id and sourceFrom from the list request into a new
                // request, then opens PowerTimeDivActivity under the same extra key this activity
                // was started with.
                PowerTimeDivRequestBean bean = new PowerTimeDivRequestBean();
                bean.setDeviceId(requestBean.getDeviceId());
                bean.setMediaId(requestBean.getMediaId());
                bean.setSourceFrom(requestBean.getSourceFrom());
                Context context = PowerTimeListActivity.this;
                Intent intent = new Intent(context, PowerTimeDivActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", bean);
                context.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event){
        Logger2.d(TAG,"onReceiveMsg="+event.toString());
        // For event type 213, resets the request to page 1, size 200 and an empty search, then
        // reloads. The page and size set here stay in requestBean for any later request.
        if (event.eventType == 213){
            requestBean.setPage(1);
            requestBean.setSearch("");
            requestBean.setSize(200);
            new PowerTimeListLoader(getPresenter()).load(requestBean,false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard stops a second register call on each resume, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (requestBean != null) {
            // Runs on every resume, but only once a request bean has been read from the intent.
            CommonUtils.sendMessage(300, 308, requestBean.getDeviceId(), 0l, 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            // While the alert is showing, the back key only dismisses it and returns false, so the
            // activity stays open.
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here, so events are still delivered while the activity is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
