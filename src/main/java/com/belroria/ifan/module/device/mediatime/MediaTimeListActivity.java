/*
 * Lists the media time divisions of one device, using the MediaTimeListRequestBean it receives in
 * the "ACTIVITY_START_PARAM" extra. initView creates the RecyclerView. initData then sets the
 * toolbar title from the request type, wires the adapter and the refresh, load-more and item-click
 * listeners, and asks a MediaTimePresenter to fetch the list. initData reads recyclerView, so
 * initView must run before it. The toolbar menu opens MediaTimeDivActivity for the same device and
 * type. The screen registers on the EventBus in onResume and unregisters in onDestroy, and event
 * 213 triggers a full reload.
 */
package com.belroria.ifan.module.device.mediatime;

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
import app.device.mediatime.MediaTimeItemClickListener;
import app.device.mediatime.MediaTimeListPresenter;
import app.device.mediatime.MediaTimeListResultHandler;
import app.device.mediatime.MediaTimeLoadMoreListener;
import app.device.mediatime.MediaTimePresenter;
import app.device.mediatime.MediaTimeRefreshListener;
import message.MessageEvent;
import app.log.Logger2;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaTimeListActivity extends BaseView<MediaTimeListPresenter,Object> {

    public MediaTimeListAdapter adapter;
    /**
     * Stays null until initData and is then handed to the adapter through setNewData, so the
     * adapter shows this list.
     */
    public List<MediaTimeBean> beanList = null;
    public FspAlertView alertView;
    public static final int defaultValue = 0;

    public MediaTimeListRequestBean requestBean;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    @Override
    public MediaTimeListPresenter getPresenter() {
        MediaTimeListPresenter mPresenter = new MediaTimeListPresenter();
        mPresenter.bindView(this);
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_time_list;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Object getContract() {
        return new MediaTimeListResultHandler(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(true);
        setToolbalMoreVis(false);

        // The extra must be a MediaTimeListRequestBean. If it is missing, the getType call on the
        // next line throws a NullPointerException.
        requestBean = (MediaTimeListRequestBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        int type = requestBean.getType();
        // type 6 keeps the toolbar title unchanged
        switch (type){
            // Types 4, 5, 7 and 8 use the media time title. Type 6 keeps the title that is already
            // set.
            case 4:
            case 5:
            case 7:
            case 8:
                setToolbalTitle(CommonUtils.getString2(R.string.media_time_title), -1);
                break;
            case 6:
                break;
            // Any other type gets the time switch title, including the -1 default of a bean whose
            // type was never set.
            default:
                setToolbalTitle(CommonUtils.getString2(R.string.detail_manager_time_switch), -1);
                break;
        }

        //初始化下拉刷新控件
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47,223,189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        adapter = new MediaTimeListAdapter();
        adapter.openLoadAnimation(3);
        // Uses recyclerView's parent as the container, which is why initView has to assign
        // recyclerView first.
        adapter.setEmptyView(R.layout.layout_no_device,(ViewGroup)recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        // Paging by scrolling starts finished and disabled. The list is expected to arrive in one
        // request.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd(true);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new MediaTimeItemClickListener(this));
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new MediaTimeRefreshListener(this));
        adapter.setOnLoadMoreListener(new MediaTimeLoadMoreListener(this),recyclerView);
        // Reuses an existing list if there is one, so the adapter keeps the same backing list
        // object.
        if (beanList == null){
            beanList = new ArrayList<>();
        }
        adapter.setNewData(beanList);
        adapter.notifyDataSetChanged();

        MediaTimePresenter mediaTimePresenter = new MediaTimePresenter(getPresenter());
        // The first load passes true, while the event-driven reload in onReceiveMsg passes false.
        mediaTimePresenter.requestMediaTimes(requestBean,true);
    }


    @Override
    public void initEvent() {

        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The new bean carries only the device id and type. All other fields keep their defaults
        // for the division screen to fill in.
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaTimeDivRequestBean mediaTimeDivRequestBean = new MediaTimeDivRequestBean();
                mediaTimeDivRequestBean.setDeviceId(requestBean.getDeviceId());
                mediaTimeDivRequestBean.setType(requestBean.getType());
                Context context = MediaTimeListActivity.this;
                Intent intent = new Intent(context, MediaTimeDivActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", mediaTimeDivRequestBean);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void initView() {

        recyclerView = (RecyclerView)findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens only in onResume, so the check avoids unregistering a subscriber
        // that was never registered.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //如果对话框处于显示，点击返回按钮要先隐藏对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(alertView != null && alertView.isShowing()){
                alertView.dismiss();
                // Returning here without calling super consumes the back press, so only the dialog
                // closes and the activity stays open.
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent){
        Logger2.d(TAG, "onReceiveMsg=" + messageEvent.toString());
        switch (messageEvent.eventType){
            // Resets the query before reloading: page becomes 1, search becomes "" and size
            // becomes 200. The reload therefore fetches up to 200 entries from the first page,
            // whatever earlier paging or searching had set.
            case 213:
                requestBean.setPage(1);
                requestBean.setSearch("");
                requestBean.setSize(200);
                MediaTimePresenter mediaTimePresenter = new MediaTimePresenter(getPresenter());
                mediaTimePresenter.requestMediaTimes(requestBean,false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and the isRegistered check keeps it from registering the
        // subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (requestBean != null) {
            // Runs on each resume once requestBean is set. The codes are passed as they stand,
            // with this device's id.
            CommonUtils.sendMessage(300, 308, requestBean.getDeviceId(), 0L, 6);
        }
    }
}
