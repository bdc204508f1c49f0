/*
 * Shows the user's devices in a two-column grid with pull-to-refresh, search and paged loading.
 * initView creates the views and adapter, and initData depends on those to wire listeners and
 * request page 1 through DeviceSingleListLoader. Tapping a card opens DeviceSingleDetailActivity
 * with that device; a long press asks to confirm deletion through DeviceDeleteConfirm. The
 * fragment registers with EventBus in onResume and unregisters in onDestroyView. In between,
 * onReceiveMsg redraws rows, renames one device in deviceList, or reloads the list, depending on
 * the event type.
 */
package com.belroria.ifan.module.device.devicesingle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.device.single.DeviceSingleListLoader;
import app.device.single.SingleDevicePresenter;
import app.device.single.SearchTextWatcher;
import app.device.single.SingleRefreshListener;
import app.device.single.SingleLoadMoreListener;
import app.device.single.DeviceDeleteConfirm;
import app.helper.ViewHelper;
import app.log.Logger2;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceSingleDetailActivity;
import com.belroria.ifan.module.device.detailsingle.DeviceUpdateNameBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import message.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleFragment extends BaseFragmentView<SingleDevicePresenter, Object>  {
    public static final int DEFAULT_VALUE = 0;


    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DeviceSingleAdapter adapter;
    /**
     * Same list instance given to adapter.setNewData in initData; the rename handler indexes it by
     * row position, so it is expected to line up with the adapter's rows.
     */
    public List<MainDeviceInfobean> deviceList = null;
    public FspAlertView alertView;
    public EditText searchEdit;
    /**
     * Paging and search parameters for list requests; initData and the reload event reset it to
     * page 1, an empty search and 20 items per page.
     */
    public  DeviceSingleListBean listBean ;




    @Override
    public SingleDevicePresenter createPresenter() {
        SingleDevicePresenter mPresenter = new SingleDevicePresenter();
        mPresenter.bindView(this);
        return mPresenter;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Turns off the spinner that initView switched on, so initView must have run before this
        // method.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new SingleRefreshListener(this));
        adapter.setOnLoadMoreListener(new SingleLoadMoreListener(this), recyclerView);
        deviceList   = new  ArrayList<>();
        adapter.setNewData(deviceList);
        listBean =  new DeviceSingleListBean();
        listBean.setPage(1);
        listBean.setSearch("");
        listBean.setSize(20);
        SingleDevicePresenter  presenter = createPresenter();
        new DeviceSingleListLoader(presenter).loadList(listBean);
        // The watcher is attached last, after the first request is sent, so the initial empty
        // search text does not trigger a request of its own.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, not from deviceList, so the bean passed on is
                // the one actually shown at this position.
                MainDeviceInfobean deviceInfobean = (MainDeviceInfobean) adapter.mData.get(position);
                // Marks the bean before it travels to the detail activity under the
                // "ACTIVITY_START_PARAM" key.
                deviceInfobean.setSourceFrom(2);
                Context activity = SingleFragment.this.getActivity();
                Intent intent = new Intent(activity, DeviceSingleDetailActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", deviceInfobean);
                activity.startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Any previous dialog is dismissed and discarded so the new one carries this row's
                // serial code in its message and this position in its confirm callback.
                if(alertView != null){
                    alertView.dismiss();
                    alertView = null;
                }
                if(alertView == null){
                    alertView = new FspAlertView(CommonUtils.getFormattedString(R.string.single_delete_device_tip,
                            deviceList.get(position).getSnCode()),null,
                            CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)},
                            null,
                            SingleFragment.this.getContext(),
                            FspAlertView.Style.Alert,new DeviceDeleteConfirm(SingleFragment.this,position));

                    alertView.setCancelable(true);
                }
                // 显示提示框
                alertView.show();
                // Returning true reports the long press as handled.
                return true;
            }
        });
    }

    @Override
    public void initView(View view) {
        recyclerView =  view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts on and is cleared in initData.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(0);
        adapter  =   new DeviceSingleAdapter();
        adapter.openLoadAnimation(3);
        adapter.setEmptyView(R.layout.layout_no_device,(ViewGroup) recyclerView.getParent());
       ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // Load-more starts ended and disabled; SingleLoadMoreListener is attached in initData.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd(true);
        adapter.setEnableLoadMore(false);
        searchEdit = view.findViewById(R.id.edit_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_separate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger2.d(tag, "onDestroyView" );
        // Guarded so only a registration made in onResume is undone.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }



    /**
     * ThreadMode.MAIN delivers events on the UI thread, which the adapter notify calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) return;
        switch (event.eventType) {
            // Redraws only when the payload is a DeviceStatu, so convert re-queries each device's
            // online state.
            case 14:
                if(event.bean instanceof DeviceStatuPro.DeviceStatu){
                    if(adapter != null)
                    adapter.notifyDataSetChanged();
                }
                break;
            case 262:
                if(adapter != null)
                    adapter.notifyDataSetChanged();
                break;

            case 227:{  //更新设备
                {
                    // Each early return leaves the method, so the log line at the end is skipped
                    // for an invalid rename.
                    if(event.bean == null) return;
                    if(!(event.bean instanceof  DeviceUpdateNameBean)) return;
                    if(TextUtils.isEmpty(((DeviceUpdateNameBean)event.bean).getName())) return;
                    if(adapter == null)return;
                    if(adapter.mData == null)return;
                    if(deviceList == null) return;
                    // The first device whose id equals the event's id is renamed and only that row
                    // is redrawn; if no id matches, nothing changes.
                    for(int i  = 0;i<deviceList.size();i++){
                        if(deviceList.get(i).getId() == ((DeviceUpdateNameBean)event.bean).getId()){
                            deviceList.get(i).setName(((DeviceUpdateNameBean)event.bean).getName());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }


                    }
                }
                break;
            // Creates listBean if needed, then resets it to page 1, an empty search and 20 items
            // before requesting the list again.
            case 601:{
                if(listBean == null){
                    listBean =   new DeviceSingleListBean();
                }
                listBean.setPage(1);
                listBean.setSearch("");
                listBean.setSize(20);
                SingleDevicePresenter  presenter = createPresenter();
                new DeviceSingleListLoader(presenter).loadList(listBean);
            }
                break;
        }
        Logger2.d(tag, "onReceiveMsg: " + event.eventType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume but is skipped if already active, pairing with the
        // unregister in onDestroyView.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Redraws every row so online states are re-read whenever the fragment becomes visible
        // again.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }


}
