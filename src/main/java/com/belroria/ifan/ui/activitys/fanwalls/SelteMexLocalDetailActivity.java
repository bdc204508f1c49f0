/*
 * Shows the detail screen for one cluster, identified by an id string read from the start intent,
 * as three tabbed pages (media, devices, management) that stay in step with a swipeable pager.
 * initData depends on viewPager and tabLayout already being bound by initView. It looks up the
 * cluster record to title the toolbar, builds the three fragments, hands each the same id, and
 * wires the tab bar and pager to follow each other. While the screen is resumed it receives
 * EventBus messages: one event type swaps in a new cluster record and retitles the toolbar, and
 * another opens a single confirmation alert.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.base.TextItem;
import app.seltemex.alert.ItemCallback;
import message.MessageEvent;

import tab.listener.TabEntity;
import tab.listener.OnTabSelectListener;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalManagerFragment;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 区域集群（局域网）---集群详情
 */
public class SelteMexLocalDetailActivity extends BaseView{

    /**
     * Passed as both flag arguments of every TextItem tab entry.
     */
    public static final int DEFAULT_FLAG = 0;

    public CustomScrollViewPager viewPager;
    public CommonTabLayout tabLayout;

    public String[] tabTitles = null;
    /**
     * Gets one entry per title each time initData runs; the tab bar receives the whole list.
     */
    public ArrayList<TabEntity> tabEntries = new ArrayList<>();

    /**
     * tab对应的页面
     */
    public List<BaseFragmentView> fragments;
    /**
     * The three pages are kept as fields so later callbacks, such as onActivityResult, can reach
     * them directly.
     */
    public SelteMexLocalMediaFragment mediaFragment;
    public SelteMexLocalDeviceFragment deviceFragment;
    public SelteMexLocalManagerFragment managerFragment;

    /**
     * Non-null only while the alert opened by event 266 is showing; it stops repeated events from
     * stacking a second dialog, and the dialog callback sets it back to null.
     */
    public FspAlertView alertView;

    /**
     * Read from the start intent and passed unchanged to all three pages, each under its own field
     * name.
     */
    public String fanId;
    /**
     * Null when no cluster matches fanId; the toolbar title is then left unset until a 260 event
     * supplies a record.
     */
    public BoxRatioDb boxRatioDb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_local_detail;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        fanId = getIntent().getStringExtra("ACTIVITY_START_PARAM");
        System.out.println("fanId:" + fanId);
        boxRatioDb = CommonUtils.findBoxRatio(fanId);

        // Applies the base screen's toolbar mode 3 before the back button, title and menu settings
        // that follow.
        setToolbarByType(3);
        setToolbalBackVis(true);// 显示返回

        if(boxRatioDb != null){
            setToolbalTitle(boxRatioDb.getName(),0);
        }
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);

        //设置返回监听
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });

        // The order of the titles must match the order in which the fragments are added below,
        // because the adapter pairs titles and pages by index.
        tabTitles = new String[]{getString(R.string.device_detail_tab_media),getString(R.string.device),getString(R.string.device_detail_tab_manager)};

        fragments = new ArrayList<BaseFragmentView>();
        mediaFragment = new SelteMexLocalMediaFragment();
        mediaFragment.mDeviceId = fanId;
        deviceFragment = new SelteMexLocalDeviceFragment();
        deviceFragment.fanId = fanId;
        managerFragment = new SelteMexLocalManagerFragment();
        managerFragment.snCode = fanId;
        fragments.add(mediaFragment);
        fragments.add(deviceFragment);
        fragments.add(managerFragment);

        // Builds one tab entry per title, so three titles give tabs 0 to 2, matching pager pages 0
        // to 2.
        for (int loop = 0; loop < tabTitles.length; loop++) {
            tabEntries.add(new TextItem(tabTitles[loop],DEFAULT_FLAG,DEFAULT_FLAG));
        }

        viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setTabData(tabEntries);

        // Together with the page listener below, this keeps both widgets on the same index whether
        // the user taps a tab or swipes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The toolbar's more button is hidden again on every switch, whichever way the
                // switch happens.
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
        // These lookups must run before initData, which uses both views straight away.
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
        // Only successful results for request 101 are passed on to the media page; any other
        // result goes to the superclass alone.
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
            // Only the first page is checked; the sheet is dismissed only if that page is a
            // DeviceMediaFragment.
            BaseFragmentView f = fragments.get(0);
            if(f instanceof DeviceMediaFragment){
                // 判断是否要dismiss ActionSheet
                DeviceMediaFragment dmf = (DeviceMediaFragment) f;
                // Returning true consumes the back press, so closing an open sheet does not also
                // finish the screen.
                if(dmf.dismissActionSheetIfShowing()){
                    return true;
                }
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the toolbar and dialog can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent evet) {
        if (evet == null) {
            return;
        }

        switch (evet.eventType) {
            // 集群信息更新
            case 260:
            case 266:
                Object obj = evet.bean;
                // A 260 event without a payload is ignored, while a 266 event goes ahead even when
                // it has no payload.
                if (obj == null && evet.eventType == 260) {
                    return;
                }

                switch (evet.eventType){
                    case 260:
                        // The payload is cast to a cluster record and replaces the current one
                        // before the title is refreshed from it.
                        this.boxRatioDb = (BoxRatioDb)obj;
                        setToolbalTitle(boxRatioDb.getName(),0);
                        break;

                    case 266:
                        if(alertView == null){
                            alertView = new FspAlertView(CommonUtils.getString2(R.string.seltemex_upload_tip), null,
                                    CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.sure_text)}, null,
                                    this, FspAlertView.Style.Alert, new ItemCallback() {
                                @Override
                                public void onItemAction(Object thisAlertView, int position) {
                                    // When the callback reports position 0, the alert is dismissed
                                    // explicitly; in every case the field is cleared so a later
                                    // 266 event can open a new alert.
                                    if (position == 0){
                                        alertView.dismiss();
                                    }
                                    alertView = null;
                                }
                            });
                            alertView.setCancelable(true);
                            alertView.show();
                        }
                        break;
                }



                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume unless already registered, because EventBus throws if the same
        // subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


}
