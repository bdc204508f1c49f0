/*
 * Shows the live status of one device in a header view placed above a RecyclerView list. The
 * device comes from deviceDb if set, otherwise from lanDeviceDb, and its status is looked up by SN
 * in SelteMexClientManager, among live devices for deviceDb and LAN devices for lanDeviceDb.
 * initView creates the adapter that initData later gives the header to, so initView must run
 * first; initData then fills the header once. EventBus events of type 257 refill it, with
 * registration lasting from the first resume until destroy.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import message.MessageEvent;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;
import com.belroria.library.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SelteMexLocalDeviceInfoFragment extends BaseFragmentView {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public DeviceCommonAdapter adapter;

    public InfoItemView snInfo;
    public InfoItemView wifiInfo;
    public InfoItemView picInfo;
    public InfoItemView videoInfo;
    public InfoItemView spaceInfo;
    public InfoItemView wifiSizeInfo;
    public InfoItemView versionInfo;

    /**
     * deviceDb takes precedence when both are set; with neither set, refreshInfo leaves the header
     * untouched.
     */
    public DeviceDb deviceDb;
    public LanClusterDeviceDb lanDeviceDb;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_info;
    }


    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        RecyclerView parent = recyclerView;
        BaseQuickAdapter quickAdapter = adapter;
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter holds it as the header at index 0.
        View headView = getLayoutInflater().inflate(R.layout.layout_device_detail_info_head,(ViewGroup) parent.getParent(), false);

        snInfo = headView.findViewById(R.id.detail_info_sn);
        snInfo.setVisibility(View.VISIBLE);
        wifiInfo = headView.findViewById(R.id.detail_info_wifi);
        picInfo = headView.findViewById(R.id.detail_info_pic);
        // The picture count row is hidden, although refreshInfo still fills it.
        picInfo.setVisibility(View.GONE);
        videoInfo = headView.findViewById(R.id.detail_info_video);
        spaceInfo = headView.findViewById(R.id.detail_info_space);
        wifiSizeInfo = headView.findViewById(R.id.detail_info_wifi_size);
        versionInfo = headView.findViewById(R.id.detail_info_version);
        quickAdapter.addHeaderView(headView, 0);
        refreshInfo();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefresh = view.findViewById(R.id.swipeLayout);
        swipeRefresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefresh.setRefreshing(false);
        // Swipe refresh is styled but disabled, so the header changes only through events.
        swipeRefresh.setEnabled(false);// 设置手势滑动是否打开刷新功能
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);//圆圈大小

        adapter = new DeviceCommonAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The SN row comes from the database record even when no status is found; the other rows are
     * written only when the client manager returns a status, and otherwise keep their earlier
     * text.
     */
    public void refreshInfo(){
        DeviceStatuPro.DeviceStatu deviceInfo=null;
        if(deviceDb != null){
            deviceInfo = SelteMexClientManager.getInstance().findLiveDevice(deviceDb.getSnCode());
            snInfo.setContentStr(deviceDb.getSnCode());
        }else if(lanDeviceDb != null){
            deviceInfo = SelteMexClientManager.getInstance().findLanDevice(lanDeviceDb.getSnCode());
            snInfo.setContentStr(lanDeviceDb.getSnCode());
        }
        if(deviceInfo!=null){

            // Appends channel, frequency and rate with commas, skipping a zero channel and empty
            // strings: name Home, channel 6, frequency 5G and an empty rate give Home,6,5G.
            String wifiinfo = deviceInfo.getWifiName();
            if(deviceInfo.getWirelessChannel() != 0){
                wifiinfo +=","+deviceInfo.getWirelessChannel();
            }
            if(deviceInfo.getWirelessFreq() != null && !deviceInfo.getWirelessFreq().isEmpty()){
                wifiinfo +=","+deviceInfo.getWirelessFreq();
            }
            if(deviceInfo.getWirelessRate() != null && !deviceInfo.getWirelessRate().isEmpty()){
                wifiinfo +=","+deviceInfo.getWirelessRate();
            }

            wifiInfo.setContentStr(wifiinfo);

            picInfo.setContentStr(String.valueOf(deviceInfo.getPicNum()));
            videoInfo.setContentStr(String.valueOf(deviceInfo.getVideoNum()));
            // The SD card total is formatted by SystemUtil; the count, strength and version fields
            // are shown as plain decimal strings.
            spaceInfo.setContentStr(SystemUtil.setShowTotalSd(deviceInfo.getSdcardTotol()));
            wifiSizeInfo.setContentStr(String.valueOf(deviceInfo.getWifiStrength()));
            versionInfo.setContentStr(String.valueOf(deviceInfo.getVersion()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event){

        // Only type 257 refills the header; every other type is ignored.
        switch (event.eventType){
            case 257:
                refreshInfo();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps repeated resumes from registering twice, which EventBus
            // rejects with an exception.
            EventBus.getDefault().register(this);
        }
    }

}
