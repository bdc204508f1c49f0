/*
 * Builds a two-column grid of local devices that the user can pick for a group, and hands the
 * picked device back to the calling screen. initView finds the widgets, and initEvent creates the
 * adapter and wires the toolbar, list and refresh listeners. initData then reads the start
 * parameter, looks up the LAN cluster devices for it and passes them to consumers over the
 * manager's selteMexDevices and lanDevices collections, before binding selectedDevices to the
 * adapter. A pull-to-refresh sends an auth and a ping broadcast, waits one second, and rebuilds
 * the list through initData.
 */
package com.belroria.ifan.ui.activitys.groups;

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

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.SelteMexClientManager;
import app.groups.handlers.LocalSelectDeviceAddConsumer;
import app.groups.handlers.LocalSelectDeviceItemClickListener;
import app.groups.handlers.LocalSelectDeviceChildClickListener;
import app.groups.handlers.LocalSelectDeviceAddConsumerAlt;
import app.lan.udp.UdpManager;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupLocalSelectDeviceActivity extends BaseView implements View.OnClickListener {
    /**
     * While true, initEvent hides the multi-select bottom bar, so the checkbox, tip and confirm
     * views are wired up but never shown.
     */
    public boolean hideBottomBar = true;
    public RecyclerView deviceRecycler;
    public DeviceListAdapter deviceAdapter;
    /**
     * Backing list for the adapter. It is created lazily in initData and then reused, so a refresh
     * has to clear it rather than replace it.
     */
    public List<DeviceInfoBean> selectedDevices = null;
    public SwipeRefreshLayout swipeRefreshLayout;
    public static final int NO_SELECT_MODE = 0;

    //多选相关
    public CheckBox selectAllCheckBox;
    public TextView selectTipView;
    public TextView confirmView;
    public LinearLayout bottomLayout;
    /**
     * Start parameter taken from the launching intent and used as the lookup key for the LAN
     * cluster devices.
     */
    public String startParam = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_select_device;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    /**
     * Returns the chosen device to the caller and closes the screen.
     */
    public static void finishWithDevice(GroupLocalSelectDeviceActivity activity, DeviceInfoBean device) {
        // The result holds a one-element list under the same key as the incoming start parameter,
        // so the result always carries a list even for a single pick.
        ArrayList deviceInfoBeans = new ArrayList();
        deviceInfoBeans.add(device);
        Intent intent = new Intent();
        intent.putExtra("ACTIVITY_START_PARAM", deviceInfoBeans);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        startParam = getIntent().getStringExtra("ACTIVITY_START_PARAM");
        if (selectedDevices == null) {
            selectedDevices = new ArrayList<>();
        }
        List<LanClusterDeviceDb> devices = CommonUtils.findLanClusterDevices(startParam);
        // This activity and the looked-up cluster devices go to a consumer for each managed
        // device, and a different consumer handles the LAN device collection.
        SelteMexClientManager.getInstance().selteMexDevices.forEach(new LocalSelectDeviceAddConsumer(this, devices));
        SelteMexClientManager.getInstance().lanDevices.forEach(new LocalSelectDeviceAddConsumerAlt(this, devices));

        // The adapter is handed the selectedDevices list itself, so the grid shows whatever that
        // list holds once both passes have finished.
        deviceAdapter.setNewData(selectedDevices);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void initView() {
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        this.swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        this.swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        //RecyclerView
        this.deviceRecycler = (RecyclerView) findViewById(R.id.recycler);

        selectAllCheckBox = (CheckBox) findViewById(R.id.ckb_meida_item_choice);
        selectTipView = (TextView) findViewById(R.id.tv_detail_media_choice_tip);
        confirmView = (TextView) findViewById(R.id.tv_detail_media_delete);
        bottomLayout = (LinearLayout) findViewById(R.id.llyt_bottom);
    }

    @Override
    public void initEvent() {
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.device_list), 0);
        deviceAdapter = new com.belroria.ifan.module.device.DeviceListAdapter();
        deviceAdapter.openLoadAnimation(3);
        deviceRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecycler.getParent());
        ViewHelper.setupRecyclerView(deviceRecycler);
        deviceRecycler.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new LocalSelectDeviceItemClickListener(this));

        deviceAdapter.setOnItemChildClickListener(new LocalSelectDeviceChildClickListener(this));

        //多选
        selectAllCheckBox.setOnClickListener(this);
        selectTipView.setOnClickListener(this);
        confirmView.setText(R.string.sure_text);
        confirmView.setOnClickListener(this);
        // The bottom bar is hidden only after its views get their listeners, so switching
        // hideBottomBar off shows controls that are already wired.
        if (hideBottomBar) {
            bottomLayout.setVisibility(View.GONE);
        }
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off before discovery starts, so only the full rebuild below
                // fills the list.
                deviceAdapter.setEnableLoadMore(false);
                UdpManager.getInstance().sendAuth();
                SelteMexClientManager.getInstance().broadcastPing();


                // The one-second delay gives the auth and ping broadcasts time to get replies
                // before the list is rebuilt.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // initData keeps an existing list instead of making a new one, so clearing
                        // it first stops the rebuilt entries from piling onto the old ones.
                        selectedDevices.clear();
                        initData(null);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

}
