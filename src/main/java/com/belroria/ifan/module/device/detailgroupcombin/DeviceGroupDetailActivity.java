/*
 * Shows one device group's detail screen. It turns the GroupItemBean from the start intent into a
 * DeviceInfoBean, then hosts three fragments (media, device list, manager) in a view pager that
 * stays in step with a tab layout. Both the pager and the tabs set which toolbar buttons are
 * visible. While the activity is alive it listens on EventBus and runs a periodic timer that posts
 * a refresh message for the group, except for group type 2. Activity results for a scanned serial,
 * picked devices and request 101 are passed to the serial requester, the list fragment or the
 * media fragment.
 */
package com.belroria.ifan.module.device.detailgroupcombin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.base.TextItem;
import tab.listener.OnTabSelectListener;
import tab.listener.TabEntity;
import app.device.groupcombin.AddDeviceResultHandler;
import app.device.groupcombin.AlertDismissCallback;
import app.device.groupcombin.DeviceGroupDetailPresenter;
import app.device.groupcombin.MenuClickListener;
import app.device.groupcombin.SnAddRequester;
import app.log.Logger2;
import app.permission.PermissionRequester;
import app.util.CommonUtils;
import message.MessageEvent;
import popup.line.LineTypePopup;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceUpdateNameBean;
import com.belroria.ifan.module.main.GroupItemBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class DeviceGroupDetailActivity extends BaseView<DeviceGroupDetailPresenter, Object> {

    /**
     * Action sheet opened by the toolbar "more" button. It is rebuilt on each click and can be
     * dismissed by the back key.
     */
    public FspAlertView moreAlert = null;
    public static final int INITIAL_FLAG = 0;

    public CommonTabLayout tabLayout;
    public CustomScrollViewPager viewPager;

    public String[] tabTitles = null;
    public ArrayList<TabEntity> tabEntities = new ArrayList<>();
    public List<BaseFragmentView> tabFragments;

    public PermissionRequester pendingTask = null;
    /**
     * Holds the periodic refresh subscription. When it is null or disposed, no timer is running,
     * and setAutoRefresh relies on this to avoid starting a second one.
     */
    public Disposable timerDisposable;
    public FspAlertView pendingAlert;
    public FspAlertView cancelAlert = null;

    public DeviceInfoBean deviceInfo = null;//启动视图所带的参数

    public DeviceMediaFragment mediaFragment;
    public DeviceGroupDeviceListFragment listFragment;
    public DeviceGroupManagerFragment managerFragment;

    public InputMethodManager inputMethodManager = null;

    /**
     * Used as both the initial delay and the period, so with 30 the first refresh fires 30 s after
     * start and then every 30 s.
     */
    public int refreshIntervalSeconds = 30;

    //----------------------------功能逻辑层------------------------------/

    public final void setAutoRefresh(boolean b) {
        // Clearing the field after disposing lets a later call with true start a new timer.
        // Passing false returns before deviceInfo is read, so it is also safe before initData has
        // run.
        if (!b) {//停止刷新
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
            return;
        }
        // deviceInfo must already be set here. For group type 2, any timer left running is
        // disposed, so turning refresh on never leaves a timer active for that type.
        if (deviceInfo.getGroupType() == 2) {//内存组没有刷新
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
            return;
        }
        // Repeated onResume calls reach this point with a live timer and return, so at most one
        // interval subscription exists.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            return;
        }
        // Observable.interval emits 0, 1, 2, and so on. observeOn moves the handler onto the IO
        // scheduler, so the message is sent off the main thread.
        timerDisposable = Observable.interval(refreshIntervalSeconds, refreshIntervalSeconds, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(time -> {
                    Logger2.verbose(TAG, time + "定时发动更新文件列表日志");
                    // Each tick posts message codes 400/429 with the group id. The list fragment
                    // makes the same call in its onResume.
                    CommonUtils.sendMessageWithExtend(400, 429, deviceInfo.getDeviceId(), 0L, 6, "add");
                });
    }

    /**
     * Built once, on the first menu click, and reused after that.
     */
    public LineTypePopup popup;
    private void initMenu(View anchor) {
        if (popup == null) {
            popup = new LineTypePopup(this);
            // The group type is read only when the popup is first built, so the choice between 4
            // and 2 stays fixed for the activity's lifetime.
            popup.updateLineVisibility(deviceInfo.getGroupType() == 2 ? 4 : 2);
            popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);

            popup.setOnClickListener(new MenuClickListener(this));
        }
        // Each click anchors the popup below the toolbar view that was tapped.
        popup.startGravityAnimation(anchor);
    }

    private void initEvents() {
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMenu(v);
            }
        });
        setOnClickToolbalMore(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any sheet that is showing is dismissed and its reference dropped before a new
                // one is built. This way only the latest sheet is tracked for the back key.
                if (moreAlert != null && moreAlert.isShowing()) {
                    moreAlert.dismiss();
                }
                moreAlert = null;

                // The sheet key joins a fixed prefix with the group id. Dismissal is reported to
                // AlertDismissCallback, which wraps this activity.
                moreAlert = new FspAlertView("fspGroup-"+deviceInfo.getDeviceId(), null, CommonUtils.getAppResources().getString(R.string.cancle),
                        null, null, DeviceGroupDetailActivity.this, FspAlertView.Style.ActionSheetSHARE, new AlertDismissCallback(DeviceGroupDetailActivity.this));
                moreAlert.setCancelable(true);
                moreAlert.show();
            }
        });
    }

    private void initViews() {
        // initData uses both of these views, so it depends on this having run first.
        viewPager = (CustomScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tablay);
    }

    //-----------------------------------------Activity基类------------------------------------/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEvent() {
        initEvents();
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The start intent must carry a GroupItemBean under ACTIVITY_START_PARAM, because it is
        // dereferenced right away.
        GroupItemBean deviceBean = (GroupItemBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        Logger2.d(TAG, "" + deviceBean.toString());

        //2数据bean
        deviceInfo = new DeviceInfoBean();
        // The group's id becomes the device id, which later keys the refresh messages and the more
        // sheet. The group type is copied across so setAutoRefresh and initMenu can branch on it.
        deviceInfo.setDeviceId(deviceBean.getId());
        deviceInfo.setName(deviceBean.getName());
        deviceInfo.setSourceFrom(4);
        deviceInfo.setGroupType(deviceBean.getType());
        Logger2.d(TAG, deviceInfo.toString());

        //3基本设置
        setToolbarByType(3);
        // The menu and more buttons start hidden because page 0, which opens first, shows neither.
        setToolbalBackVis(true);
        setToolbalTitle(deviceInfo.getName(), INITIAL_FLAG);//设置标题
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);

        //4配置fangment参数
        tabTitles = new String[]{
                CommonUtils.getString2(R.string.device_detail_tab_media),
                CommonUtils.getString2(R.string.goup_tab_list_device),
                CommonUtils.getString2(R.string.device_detail_tab_manager),
        };

        tabFragments = new ArrayList<>();
        Bundle startBundle = new Bundle();
        startBundle.putSerializable("FRAGMENT_START_PARAM", deviceInfo);
        mediaFragment = new DeviceMediaFragment();
        listFragment = new DeviceGroupDeviceListFragment();
        managerFragment = new DeviceGroupManagerFragment();

        // Fragments get their inputs through public fields before they are attached. Media gets
        // the derived DeviceInfoBean, while the list and manager fragments get the raw group bean.
        mediaFragment.deviceInfo = deviceInfo;
        listFragment.groupItem = deviceBean;
        managerFragment.groupBean = deviceBean;

        // Insertion order fixes the page indices: 0 media, 1 device list, 2 manager. This must
        // match tabTitles, both switch statements below and the tabFragments.get(0) check in
        // onKeyDown.
        tabFragments.add(mediaFragment);
        tabFragments.add(listFragment);
        tabFragments.add(managerFragment);

        //5配置tablayout
        for (int i = 0; i < tabTitles.length; i++) {
            // One tab entity is made per title, so the tab count equals the page count (3).
            TextItem tabEntity = new TextItem(tabTitles[i], INITIAL_FLAG, INITIAL_FLAG);
            tabEntities.add(tabEntity);
        }
        viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles, tabFragments));
        tabLayout.setTabData(tabEntities);
        // Tapping a tab sets the toolbar and then moves the pager. Swiping the pager does the same
        // and then moves the tab. Both listeners use the same per-position rules: only position 1
        // shows the menu button, and the more button is hidden everywhere.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Logger2.info(TAG, "onTabSelect=" + position);
                switch (position) {
                    case 0://库
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(false);
                        break;
                    case 1://列表
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(true);
                        break;
                    case 2://管理
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(false);
                        break;
                }
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //7配置viewpager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageSelected(int position) {
                Logger2.info(TAG, "onPageSelected=" + position);
                switch (position) {
                    case 0://媒资库
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(false);
                        break;
                    case 1://列表
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(true);
                        break;
                    case 2://管理
                        setToolbalMoreVis(false);
                        setToolbalMenuVis(false);
                        break;
                }
                tabLayout.setCurrentTab(position);
            }
        });
        // With three pages, a limit of 3 keeps every fragment alive once created, so the list
        // fragment's data and listeners survive tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    @Override
    public DeviceGroupDetailPresenter getPresenter() {
        // Each call creates and binds a new presenter. onActivityResult calls this to build a
        // SnAddRequester.
        DeviceGroupDetailPresenter p = new DeviceGroupDetailPresenter();
        p.bindView(this);
        return p;
    }

    @Override
    public Object getContract() {
        return new AddDeviceResultHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops repeated resumes from registering twice. Unregistering happens only in
        // onDestroy, so events are still delivered while the activity is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The timer is not stopped in onPause, so it keeps ticking in the background until
        // onDestroy.
        setAutoRefresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // This is the only lifecycle point that disposes the refresh timer.
        setAutoRefresh(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.d(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Request 100 carries a scanned string in SCAN_RESULT, and only a non-empty value is
        // added. Request 1000 carries the picked DeviceInfoBean list. Request 101 is forwarded to
        // the media fragment. Each case acts only on RESULT_OK.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    String sn = data.getStringExtra("SCAN_RESULT");

                    if (!TextUtils.isEmpty(sn)) {
                        new SnAddRequester(getPresenter()).addDeviceBySn(sn);
                    }
                }
                break;
            case 1000:
                if (resultCode == RESULT_OK) {
                    List<DeviceInfoBean> ids = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
                    // A null or empty selection leaves the whole method. Nothing follows the
                    // switch, so no other case is skipped.
                    if (ids == null || ids.size() == 0) return;
                    if (listFragment != null)
                        listFragment.addDevicesToGroup(ids);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    mediaFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are handled in priority order. First the media fragment's sheet is closed,
        // which consumes the key. Otherwise cancelAlert is dismissed, then moreAlert, and if none
        // applies the event goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tabFragments.get(0) instanceof DeviceMediaFragment && ((DeviceMediaFragment) tabFragments.get(0)).dismissActionSheetIfShowing()) {//全屏优先返回
                return true;
            }
            if (cancelAlert != null && cancelAlert.isShowing()) {
                cancelAlert.dismiss();
                return false;
            }
            if (moreAlert != null && moreAlert.isShowing()) {
                moreAlert.dismiss();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /*****************************************************EventBus消息处理********************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // Runs on the main thread. Only event type 227 carrying a DeviceUpdateNameBean with a
        // non-empty name changes the toolbar title; every other event is ignored.
        if (event == null)
            return;
        switch (event.eventType) {
            case 227:
                if (event.bean == null) {
                    return;
                }
                if (event.bean instanceof DeviceUpdateNameBean) {
                    String name = ((DeviceUpdateNameBean) event.bean).getName();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    setToolbalTitle(((DeviceUpdateNameBean) event.bean).getName(), 0);
                }
                break;
        }
    }
}
