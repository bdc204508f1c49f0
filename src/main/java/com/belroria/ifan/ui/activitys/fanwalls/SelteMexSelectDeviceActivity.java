/*
 * Shows the devices known to SelteMexClientManager as live in a two-column grid, and hands a
 * chosen device back to the calling screen. initData reads two int start values, and returnResult
 * echoes them back with the device. initView must run before initEvent, which wires the adapter,
 * the listeners and the pull-to-refresh onto the views it looks up. A pull sends a UDP auth and a
 * ping, then rebuilds the shown list from the live devices a second later.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import app.lan.udp.UdpManager;
import app.ui.fanwalls.listeners.DeviceStatuToBeanConsumer;
import app.ui.fanwalls.listeners.SelteMexSelectDeviceItemClickListener;
import app.ui.fanwalls.listeners.SelteMexSelectDeviceItemLongClickListener;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
public class SelteMexSelectDeviceActivity extends BaseView implements View.OnClickListener {

    public RecyclerView deviceRecycler;

    public SwipeRefreshLayout refreshLayout;

    public DeviceListAdapter deviceAdapter;

    public CheckBox selectAllBox;
    public TextView choiceTipView;
    public TextView confirmView;

    public LinearLayout bottomLayout;

    /**
     * While true, initEvent hides the bottom bar containing the select-all box and the confirm
     * button.
     */
    public boolean bottomHidden = true;

    /**
     * Backing list of the device grid, filled from the live devices by a consumer that is handed
     * this activity.
     */
    public List<DeviceInfoBean> selectedDevices = null;

    /**
     * Echoed back to the caller under the second key, so the caller can tell which request the
     * result answers.
     */
    public int startParam = 0;

    public int extraIndex = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values default to 0 when the caller did not supply them.
        startParam = getIntent().getIntExtra("ACTIVITY_START_PARAM", 0);
        extraIndex = getIntent().getIntExtra("ACTIVITY_START_PARAM_TWO", 0);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void initEvent() {
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_list), 0);
        deviceAdapter = new DeviceListAdapter();
        deviceAdapter.openLoadAnimation(3);
        // Two columns per row.
        deviceRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) (deviceRecycler.getParent()));
        ViewHelper.setupRecyclerView(deviceRecycler);
        deviceRecycler.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new SelteMexSelectDeviceItemClickListener(this));
        deviceAdapter.setOnItemChildClickListener(new SelteMexSelectDeviceItemLongClickListener(this));
        // Must exist before the consumer below runs and before the adapter is given it.
        if (selectedDevices == null) {
            selectedDevices = new ArrayList<>();
        }
        // Each live device is passed to a consumer holding this activity; the adapter then shows
        // selectedDevices.
        SelteMexClientManager.getInstance().liveDevices.forEach(new DeviceStatuToBeanConsumer(this));
        deviceAdapter.setNewData(selectedDevices);
        selectAllBox.setOnClickListener(this);
        choiceTipView.setOnClickListener(this);
        confirmView.setText(R.string.sure_text);
        confirmView.setOnClickListener(this);
        if (bottomHidden) {
            bottomLayout.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends a UDP auth and a ping broadcast. After 1000 ms the list is rebuilt
                // from the devices that answered and the spinner is stopped.
                deviceAdapter.setEnableLoadMore(false);
                UdpManager.getInstance().sendAuth();
                SelteMexClientManager.getInstance().broadcastPing();
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Emptied before the refill, so the rebuilt grid reflects only the devices
                        // live at this moment.
                        selectedDevices.clear();
                        SelteMexClientManager.getInstance().liveDevices.forEach(new DeviceStatuToBeanConsumer(SelteMexSelectDeviceActivity.this));
                        deviceAdapter.setNewData(selectedDevices);
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Wraps the single bean in a list under the same key the caller uses for lists, adds both
     * echoed ints, sets RESULT_OK and closes. Example: with startParam 2 and extraIndex 5, the
     * result carries a one-item list, 2 and 5.
     */
    public static void returnResult(SelteMexSelectDeviceActivity context, DeviceInfoBean deviceInfoBean) {
        List<DeviceInfoBean> resultDevices = new ArrayList<>();
        resultDevices.add(deviceInfoBean);
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) resultDevices);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", context.startParam);
        intent.putExtra("ACTIVITY_START_PARAM_THREE", context.extraIndex);
        context.setResult(Activity.RESULT_OK, intent);
        context.finish();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.swipeLayout);
        // Sets the refresh spinner colour to RGB 47, 223, 189.
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // SwipeRefreshLayout treats 0 as its LARGE spinner size.
        refreshLayout.setSize(0);
        deviceRecycler = findViewById(R.id.recycler);
        selectAllBox = findViewById(R.id.ckb_meida_item_choice);
        choiceTipView = findViewById(R.id.tv_detail_media_choice_tip);
        // The layout's delete text view is reused as the confirm button; initEvent relabels it.
        confirmView = findViewById(R.id.tv_detail_media_delete);
        bottomLayout = findViewById(R.id.llyt_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_select_device;
    }
}
