/*
 * Shows the detail screen for a single device, given either as a DeviceDb under one intent key or
 * as a LanClusterDeviceDb under a second key, using the same three-tab pager layout as the cluster
 * screen. Both records are handed to all three pages, the tab bar and pager follow each other, and
 * the toolbar title shows the device's role, serial code and online state. updateToolbarTitle
 * builds that title once during initData and again whenever an EventBus event of type 257 or 259
 * arrives, and the screen receives such events only between onResume and onDestroy.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseViewPresenter;
import app.base.TextItem;
import app.device.status.SelteMexClientManager;
import message.MessageEvent;

import tab.listener.TabEntity;
import tab.listener.OnTabSelectListener;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceInfoFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceManageFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceMediaFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 区域集群（局域网）---设备详情
 */
public class SelteMexLocalDeviceDetailActivity extends BaseView{

    /**
     * Passed as both flag arguments of every TextItem tab entry.
     */
    public static final int DEFAULT_FLAG = 0;

    public CustomScrollViewPager viewPager;
    public CommonTabLayout tabLayout;

    public String[] tabTitles = null;
    /**
     * Gets one entry per title each time initData runs.
     */
    public ArrayList<TabEntity> tabEntries = new ArrayList<>();

    /**
     * tab对应的页面
     */
    public List<BaseFragmentView> fragments;
    /**
     * The pages are kept as fields so onActivityResult can reach the media page.
     */
    public SelteMexLocalDeviceMediaFragment mediaFragment;
    public SelteMexLocalDeviceInfoFragment infoFragment;
    public SelteMexLocalDeviceManageFragment manageFragment;

    /**
     * Either record may be null; when both are present, device takes priority for the title.
     */
    public DeviceDb device;
    public LanClusterDeviceDb lanDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_local_detail;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    /**
     * Builds the title as "[" + host or slave label + "]" + serial code + status label. For
     * example, a host DeviceDb with code A1 that the client manager lists as live gives "[<host
     * label>]A1<onlining label>". The online check runs each time this is called, so calling it
     * again picks up status changes.
     */
    public void updateToolbarTitle(){
        if(device != null){
            String deviceTypeStr = "[";
            if(device.getIsHost()){
                deviceTypeStr += getString(R.string.device_host);
            }else{
                deviceTypeStr += getString(R.string.device_slaver);
            }
            deviceTypeStr += "]";

            deviceTypeStr += device.getSnCode();

            // A DeviceDb is checked with hasLiveDevice, whereas a LanClusterDeviceDb below is
            // checked with hasLanDevice.
            if(SelteMexClientManager.getInstance().hasLiveDevice(device.getSnCode())){
                deviceTypeStr += getString(R.string.device_onlinging_title);
            }else{
                deviceTypeStr += getString(R.string.device_online_title);
            }

            setToolbalTitle(deviceTypeStr,0);
        }else if(lanDevice != null){
            String deviceTypeStr = "[";
            if(lanDevice.getIsHost()){
                deviceTypeStr += getString(R.string.device_host);
            }else{
                deviceTypeStr += getString(R.string.device_slaver);
            }
            deviceTypeStr += "]";

            deviceTypeStr += lanDevice.getSnCode();
            if(SelteMexClientManager.getInstance().hasLanDevice(lanDevice.getSnCode())){
                deviceTypeStr += getString(R.string.device_onlinging_title);
            }else{
                deviceTypeStr += getString(R.string.device_online_title);
            }

            setToolbalTitle(deviceTypeStr,0);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // getSerializableExtra returns null when the key is absent, so either cast can leave its
        // field null.
        device = (DeviceDb) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        lanDevice = (LanClusterDeviceDb) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_TWO");

        // Applies the base screen's toolbar mode 3 before the other toolbar settings and the title
        // that follow.
        setToolbarByType(3);
        setToolbalBackVis(true);// 显示返回

        setToolbalMenuVis(false);

        setToolbalMoreVis(false);
        // Runs after both records are read, because the title is built from whichever one is
        // present.
        updateToolbarTitle();

        //设置返回监听
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });

        // The order of the titles must match the order of the fragments added below, because the
        // adapter pairs them by index.
        tabTitles = new String[]{getString(R.string.device_detail_tab_media),getString(R.string.device),getString(R.string.device_detail_tab_manager)};

        fragments = new ArrayList<BaseFragmentView>();
        // Every page receives both records and must handle whichever one is null.
        mediaFragment = new SelteMexLocalDeviceMediaFragment();
        mediaFragment.deviceDb = device;
        mediaFragment.lanClusterDeviceDb = lanDevice;
        infoFragment = new SelteMexLocalDeviceInfoFragment();
        infoFragment.deviceDb = device;
        infoFragment.lanDeviceDb = lanDevice;
        manageFragment = new SelteMexLocalDeviceManageFragment();
        manageFragment.deviceDb = device;
        manageFragment.lanClusterDeviceDb = lanDevice;
        fragments.add(mediaFragment);
        fragments.add(infoFragment);
        fragments.add(manageFragment);

        // One tab entry per title, so tab indices 0 to 2 line up with pager pages 0 to 2.
        for (int loop = 0; loop < tabTitles.length; loop++) {
            tabEntries.add(new TextItem(tabTitles[loop],DEFAULT_FLAG,DEFAULT_FLAG));
        }

        viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setTabData(tabEntries);

        // Tapping a tab moves the pager, and the page listener below moves the tab bar, so both
        // stay on the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setToolbalMoreVis(false);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });

        //viewpager切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setToolbalMoreVis(false);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 缓存当前页面的前后多少页
        viewPager.setOffscreenPageLimit(4);
        // 默认显示第一个页面
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initView() {
        // These lookups must run before initData, which uses both views.
        viewPager = (CustomScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tablay);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 101 are passed on to the media page.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            mediaFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when registered, matching the guarded registration in onResume.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first page is checked; the back press is consumed only when that page is a
            // DeviceMediaFragment and it actually closes a showing sheet.
            BaseFragmentView f = fragments.get(0);
            if(f instanceof DeviceMediaFragment){
                // 判断是否要dismiss ActionSheet
                DeviceMediaFragment dmf = (DeviceMediaFragment) f;
                if(dmf.dismissActionSheetIfShowing()){
                    return true;
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so updateToolbarTitle can touch the toolbar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent evet) {
        if (evet == null) {
            return;
        }

        switch (evet.eventType) {
            // 设备状态变化时刷新标题
            case 257:
            case 259:
                updateToolbarTitle();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard prevents registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


}
