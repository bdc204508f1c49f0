/*
 * Shows one cluster record, found with CommonUtils.findLanCluster, as three swipeable tabs: media,
 * devices and manager. Each tab is a fragment given the cluster's lanId from the launch intent.
 * The tab bar and the ViewPager each listen to the other, so choosing either keeps both on the
 * same page. While resumed it is subscribed to the default EventBus and retitles the toolbar from
 * a cluster record carried by an event. A back press may be taken by the first page's action
 * sheet, and successful results for request 101 go to the media fragment.
 */
package com.belroria.ifan.ui.activitys.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseViewPresenter;
import app.base.TextItem;
import app.seltemex.alert.ItemCallback;
import app.util.CommonUtils;

import com.flyco.tablayout.CommonTabLayout;
import tab.listener.TabEntity;
import tab.listener.OnTabSelectListener;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.ui.fragments.groups.GroupLocalDeviceFragment;
import com.belroria.ifan.ui.fragments.groups.GroupLocalManagerFragment;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import java.util.ArrayList;
import java.util.List;

import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupLocalDetailActivity extends BaseView {

    public static final int defaultFlag = 0;

    public CustomScrollViewPager viewPager;
    public CommonTabLayout tabLayout;
    /**
     * Title order must match the fragments list: index i in the tab bar is page i in the pager.
     */
    public String[] tabTitles = null;
    public ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();

    public List<BaseFragmentView> fragments;
    public GroupLocalMediaFragment mediaFragment;
    public GroupLocalDeviceFragment deviceFragment;
    public GroupLocalManagerFragment managerFragment;
    public String lanId;
    /**
     * Null when the lookup finds nothing, in which case no title is set.
     */
    public LanClusterDb lanClusterDb;
    public FspAlertView alertView;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null if the extra is missing; it is passed as it stands to the lookup and to all three
        // fragments.
        this.lanId = this.getIntent().getStringExtra("ACTIVITY_START_PARAM");
        System.out.println("lanId:" + lanId);

        lanClusterDb = CommonUtils.findLanCluster(lanId);
        setToolbarByType(3);
        setToolbalBackVis(true);

        if (lanClusterDb != null) {
            setToolbalTitle(lanClusterDb.getName(), 0);
        }

        setToolbalMenuVis(false);
        setToolbalMoreVis(false);

        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabTitles = new String[]{getString(R.string.device_detail_tab_media),
                getString(R.string.device), getString(R.string.device_detail_tab_manager)};

        fragments = new ArrayList<BaseFragmentView>();
        mediaFragment = new GroupLocalMediaFragment();
        // The media fragment takes the id through its deviceId field, the other two through lanId.
        mediaFragment.deviceId = lanId;
        deviceFragment = new GroupLocalDeviceFragment();
        deviceFragment.lanId = lanId;
        managerFragment = new GroupLocalManagerFragment();
        managerFragment.lanId = lanId;

        fragments.add(mediaFragment);
        fragments.add(deviceFragment);
        fragments.add(managerFragment);

        // One TextItem per title, with both numeric arguments 0.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TextItem(tabTitles[i], 0, 0));
        }

        // The pager adapter gets the same titles and fragments in the same order as the tab bar.
        viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles, fragments));
        tabLayout.setTabData(tabEntities);
        // A tab tap moves the pager; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                setToolbalMoreVis(false);
                viewPager.setCurrentItem(position);
            }
        });
        // A swipe moves the tab bar; both directions also hide the toolbar's more action on every
        // switch.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setToolbalMoreVis(false);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 4 exceeds the 3 pages, so each page stays alive once created instead of being
        // rebuilt on swipes.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initView() {
        this.viewPager = (CustomScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablay);
    }

    @Override
    public Object getContract() {
        // No contract or presenter backs this screen; both getters return null.
        return null;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_local_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with onResume's registration; the guard covers a screen destroyed without being
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a repeat registration on later resumes, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key-down, if the first page is a DeviceMediaFragment and it closes an open
        // action sheet, the press is consumed; otherwise it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragments.get(0) instanceof DeviceMediaFragment) {
                if (((DeviceMediaFragment) fragments.get(0)).dismissActionSheetIfShowing()) {
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 101 are forwarded, and only to mediaFragment.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                mediaFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) {
            return;
        }

        // Only type 268 events with a non-null bean get past these checks.
        if(event.eventType != 268) {
            return;
        }

        if (event.bean == null) {
            return;
        }

        if(event.eventType == 266) {
            if(alertView == null) {
                alertView =  new FspAlertView(CommonUtils.getString2(R.string.seltemex_upload_tip5),
                        null, CommonUtils.getString2(R.string.cancle), new String[] {
                        CommonUtils.getString2(R.string.sure_text)
                }, null, this, FspAlertView.Style.Alert, new ItemCallback() {
                    @Override
                    public void onItemAction(Object o, int position) {
                        if (position == 0) {
                            alertView.dismiss();
                        }
                    }
                });
                alertView.setCancelable(true);
                alertView.show();
            }
        }else if(event.eventType == 268) {
            // The bean is cast to LanClusterDb, replaces the cached record and supplies the new
            // toolbar title; a bean of any other type would throw here.
            lanClusterDb = (LanClusterDb) event.bean;
            setToolbalTitle(lanClusterDb.getName(), 0);
        }
    }
}
