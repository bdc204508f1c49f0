/*
 * Shows one device's details as a header row block on top of a list, filled in two steps. initData
 * inflates the header, writes the serial number and starts an asynchronous LitePal lookup of the
 * stored status row, which a callback handed this fragment completes. Later status pushes arrive
 * over EventBus and go through updateDeviceInfo, the same method that writes the rows. deviceInfo
 * is never assigned in this class, so the caller must set it before initData runs. EventBus
 * registration starts in onResume and ends only in onDestroy.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import message.MessageEvent;
import app.log.Logger2;
import app.base.BaseFragmentPresenter;
import app.device.detail.listener.DeviceInfoLoadCallback;
import app.device.detail.listener.DeviceInfoSnCallback;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.NetDeviceStatuInfoDb;
import com.belroria.ifan.common.view.InfoItemView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DeviceCommonAdapter;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import com.belroria.library.common.baseadapter.listener.OnItemClickListener;
import com.belroria.library.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class DeviceInfoFragment extends BaseFragmentView {
    /**
     * Rows inside the inflated header; all stay null until initData runs, which is why
     * updateDeviceInfo checks wifiItem before writing.
     */
    public InfoItemView snItem, wifiItem, picItem, videoItem, spaceItem, wifiSizeItem, versionItem;
    public DeviceCommonAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The device this screen describes; initData and onReceiveMsg read it directly, so it has to
     * be non-null by then.
     */
    public DeviceInfoBean deviceInfo;
    public SwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_info;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeLayout = view.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setRefreshing(false);
        // Pull-to-refresh is turned off, so the spinner never appears from a user gesture.
        swipeLayout.setEnabled(false);
        swipeLayout.setSize(SwipeRefreshLayout.LARGE);  //  设置进度圈的大小，目前支持LARGE和DEFAULT


        adapter = new DeviceCommonAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        if (deviceInfo != null) {
            Logger2.d(tag, deviceInfo.toString());
        }

        RecyclerView parent = recyclerView;
        BaseQuickAdapter baseAdapter = adapter;
        // Passing the RecyclerView's parent with attach=false only supplies layout params; the
        // view is attached by addHeaderView at index 0 below.
        View headview = getLayoutInflater().inflate(R.layout.layout_device_detail_info_head,
                (ViewGroup) parent.getParent(), false);

        snItem = headview.findViewById(R.id.detail_info_sn);//sn序列号
        snItem.setVisibility(View.VISIBLE);
        snItem.setContentStr(deviceInfo.getSnCode());
        wifiItem = headview.findViewById(R.id.detail_info_wifi);
        picItem = headview.findViewById(R.id.detail_info_pic);
        videoItem = headview.findViewById(R.id.detail_info_video);
        spaceItem = headview.findViewById(R.id.detail_info_space);
        wifiSizeItem = headview.findViewById(R.id.detail_info_wifi_size);
        versionItem = headview.findViewById(R.id.detail_info_version);
        baseAdapter.addHeaderView(headview, 0);
        DeviceInfoBean info = deviceInfo;
        // For source 3 the serial row is retitled with the authorized-code string, three rows are
        // hidden, and the stored status is looked up by deviceId and read by a different callback.
        // Other sources match by deviceSn.
        if (info.getSourceFrom() == 3) {
            snItem.setTitleStr(R.string.authorized_code_tip);
            wifiItem.setVisibility(View.GONE);
            picItem.setVisibility(View.GONE);
            wifiSizeItem.setVisibility(View.GONE);
            // 统计设备图片/视频数量，总的容量
            LitePal.where("deviceId = ?", String.valueOf(info.getDeviceId()))
                    .findAsync(NetDeviceStatuInfoDb.class).listen(
                            new DeviceInfoSnCallback(this));
        } else {
            // 统计设备图片/视频数量，总的容量
            LitePal.where("deviceSn = ?", info.getSnCode())
                    .findAsync(NetDeviceStatuInfoDb.class).listen(
                            new DeviceInfoLoadCallback(this)
                    );
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Builds the Wi-Fi text by appending each present part after a comma, e.g. name "home",
     * channel 6, freq "5G", empty rate gives "home,6,5G". A null status or a header not yet built
     * makes it a no-op. Hidden rows are still written.
     */
    public void updateDeviceInfo(NetDeviceStatuInfoDb deviceStatu) {
        if (deviceStatu != null && wifiItem != null) {
            String wifiDetail = deviceStatu.getWifiName();
            // Channel 0 is treated as absent and left out of the text.
            if (deviceStatu.getWireless_channel() != 0) {
                wifiDetail = new StringBuilder().append(wifiDetail).append(",").append(deviceStatu.getWireless_channel()).toString();
            }
            if (deviceStatu.getWireless_freq() != null && !deviceStatu.getWireless_freq().isEmpty()) {
                wifiDetail = new StringBuilder().append(wifiDetail).append(",").append(deviceStatu.getWireless_freq()).toString();
            }
            if (deviceStatu.getWireless_rate() != null && !deviceStatu.getWireless_rate().isEmpty()) {
                wifiDetail = new StringBuilder().append(wifiDetail).append(",").append(deviceStatu.getWireless_rate()).toString();
            }
            wifiItem.setContentStr(wifiDetail);
            picItem.setContentStr(String.valueOf(deviceStatu.getPicNum()));
            videoItem.setContentStr(String.valueOf(deviceStatu.getVideoNum()));
            // The raw total is formatted for display by SystemUtil.setShowTotalSd.
            spaceItem.setContentStr(SystemUtil.setShowTotalSd(deviceStatu.getSdcardTotol()));
            wifiSizeItem.setContentStr(String.valueOf(deviceStatu.getWifiStrength()));
            versionItem.setContentStr(String.valueOf(deviceStatu.getVersion()));
        }
    }

    /**
     * MAIN thread mode lets this handler write to the row views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        int type = event.eventType;
        // Only event type 14 carrying a DeviceStatu for this same device id is handled. Every
        // other event is ignored.
        if (14 == type) {
            Object obj = event.bean;
            if (obj != null && obj instanceof DeviceStatuPro.DeviceStatu) {
                DeviceStatuPro.DeviceStatu deviceStatu = (DeviceStatuPro.DeviceStatu) obj;
                if (deviceStatu.getDeviceId() == deviceInfo.getDeviceId()) {
                    // The pushed fields are copied into a new, unsaved NetDeviceStatuInfoDb so the
                    // display code in updateDeviceInfo is reused. Nothing is written to the
                    // database here.
                    NetDeviceStatuInfoDb db = new NetDeviceStatuInfoDb();
                    db.setWifiName(deviceStatu.getWifiName());
                    db.setPicNum(deviceStatu.getPicNum());
                    db.setVideoNum(deviceStatu.getVideoNum());
                    db.setSdcardTotol(deviceStatu.getSdcardTotol());
                    db.setWifiStrength(deviceStatu.getWifiStrength());
                    db.setVersion(deviceStatu.getVersion());
                    db.setWireless_channel(deviceStatu.getWirelessChannel());
                    db.setWireless_freq(deviceStatu.getWirelessFreq());
                    db.setWireless_rate(deviceStatu.getWirelessRate());
                    updateDeviceInfo(db);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The registration check lets onDestroy run safely even if onResume never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check prevents double registration on every resume. Since unregistering happens only
        // in onDestroy, events still update the rows while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
