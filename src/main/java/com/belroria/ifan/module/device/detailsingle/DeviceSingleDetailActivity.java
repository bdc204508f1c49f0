/*
 * Hosts a device's detail screen. It reads a MainDeviceInfobean from the launching Intent, copies
 * it into a DeviceInfoBean and shares that one object with three fragments (media, info, manager)
 * shown in a CustomScrollViewPager. The pager is tied to a CommonTabLayout: a tab selection moves
 * the pager and a page selection moves the tab. The activity is subscribed to EventBus from
 * onResume to onDestroy, so name-update events can retitle the toolbar. The back key first lets
 * the media fragment close its action sheet and then closes the alert view.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import message.MessageEvent;
import app.log.Logger2;
import app.base.BaseViewPresenter;
import app.base.TextItem;
import app.device.detail.listener.AlertDismissListener;

import com.flyco.tablayout.CommonTabLayout;
import tab.listener.TabEntity;
import tab.listener.OnTabSelectListener;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomScrollViewPager;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.DevicePagerAdapter;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSingleDetailActivity extends BaseView {

    public static final int DEFAULT_TAB = 0;
    public CommonTabLayout tabLayout;
    public String[] tabTitles = null;
    public List<BaseFragmentView> fragments;
    public CustomScrollViewPager viewPager;
    /**
     * Filled once per title in initData, in the same order as tabTitles and fragments.
     */
    public ArrayList<TabEntity> tabEntities = new ArrayList<>();

    public FspAlertView alertView = null;
    public DeviceMediaFragment mediaFragment;
    public DeviceInfoFragment infoFragment;
    public DeviceManagerFragment managerFragment;


    public DeviceInfoBean deviceInfo = null;

    @Override
    public void initView() {
        viewPager = (CustomScrollViewPager) findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) findViewById(R.id.tablay);

    }

    @Override
    public void initData(Bundle bundle) {

        // Expects a MainDeviceInfobean under "ACTIVITY_START_PARAM". If the extra is missing, bean
        // is null and the next line throws.
        MainDeviceInfobean bean = (MainDeviceInfobean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        deviceInfo = new DeviceInfoBean(bean.getName());
        deviceInfo.setDeviceId(bean.getId());
        deviceInfo.setSnCode(bean.getSnCode());
        deviceInfo.setSourceFrom(bean.getSourceFrom());
        deviceInfo.setModelName(bean.getModelName());

        Logger2.d(TAG, deviceInfo.toString());
        setToolbarByType(3);
        setToolbalBackVis(true);
        setToolbalTitle(deviceInfo.getName(), 0);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabTitles = new String[]{getString(R.string.device_detail_tab_media), getString(R.string.device_detail_tab_info), getString(R.string.device_detail_tab_manager)};


        fragments = new ArrayList<>();
        Bundle managerBundle = new Bundle();

        managerBundle.putSerializable("FRAGMENT_START_PARAM", deviceInfo);

        mediaFragment = new DeviceMediaFragment();
        infoFragment = new DeviceInfoFragment();
        managerFragment = new DeviceManagerFragment();

        // Direct field assignment makes all three fragments share this one object, so a change
        // made through one is seen by the others. It has to happen before the pager creates their
        // views.
        mediaFragment.deviceInfo = deviceInfo;
        infoFragment.deviceInfo = deviceInfo;
        managerFragment.deviceInfo = deviceInfo;

        // Order fixes the pages: 0 media, 1 info, 2 manager. It matches tabTitles, and onKeyDown
        // relies on index 0 being the media fragment.
        fragments.add(mediaFragment);
        fragments.add(infoFragment);
        fragments.add(managerFragment);


        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TextItem(tabTitles[i], 0, 0));
        }

        viewPager.setAdapter(new DevicePagerAdapter(getSupportFragmentManager(), tabTitles,
                fragments));

        tabLayout.setTabData(tabEntities);

        // Tab clicks move the pager; the page listener below moves the tab back in step, keeping
        // both on the same index.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ViewHelper.logValue("onTabSelect=", position, TAG);

                if (position == 0) {
                    setToolbalMoreVis(false);
                } else {
                    setToolbalMoreVis(false);
                }

                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                ViewHelper.logValue("onPageSelected=", position, TAG);

                if (position == 0) {
                    setToolbalMoreVis(false);
                } else {
                    setToolbalMoreVis(false);
                }

                tabLayout.setCurrentTab(position);
            }

        });

        // A limit of 4 exceeds the three pages, so no page is destroyed when swiping. The manager
        // fragment therefore keeps its views and EventBus subscription while off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_detail;
    }

    @Override
    public void initEvent() {
        // Each tap dismisses any alert still showing and builds a new share-style sheet titled
        // "fspDevice-" plus the device id, e.g. "fspDevice-17".
        setOnClickToolbalMore(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (alertView != null && alertView.isShowing()) {
                    alertView.dismiss();
                }

                alertView = null;

                alertView = new FspAlertView("fspDevice-" + deviceInfo.getDeviceId(), null, CommonUtils.getAppResources().getString(R.string.cancle), null, null,
                        DeviceSingleDetailActivity.this, FspAlertView.Style.ActionSheetSHARE, new AlertDismissListener(DeviceSingleDetailActivity.this));


                alertView.setCancelable(true);
                alertView.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ViewHelper.logValue("", resultCode, TAG);
        // Only request 101 with RESULT_OK is forwarded, and only to the media fragment.
        if (resultCode == RESULT_OK && requestCode == 101) {
            mediaFragment.onActivityResult(requestCode, resultCode, data);
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragments.get(0) instanceof DeviceMediaFragment) {
                // A back press that closed the media fragment's action sheet is consumed here and
                // goes no further.
                if (((DeviceMediaFragment) fragments.get(0)).dismissActionSheetIfShowing()) {
                    return true;
                }
            }
            // When the alert is open, back only closes it and returns without calling super, so
            // the activity stays open.
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;                     //点击返回按钮，关闭Dialog
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {//receive the message and show it.
        if (event == null) {
            return;
        }
        switch (event.eventType) {
            // Only a DeviceUpdateNameBean with a non-empty name changes the title. A null bean,
            // another type or an empty name leaves the title as it is.
            case 227:
                if(event.bean == null){
                    return;
                }
                if (event.bean instanceof DeviceUpdateNameBean) {
                    if(TextUtils.isEmpty(((DeviceUpdateNameBean) event.bean).getName())){
                        return;
                    }
                    setToolbalTitle(((DeviceUpdateNameBean) event.bean).getName(), 0);
                }
            default:
                break;
        }
    }
}
