/*
 * Shows three device pages, for single, combined and group devices, in a ViewPager kept in step
 * with a CommonTabLayout, with a Wi-Fi status banner above them. initData uses the views that
 * initView finds, so initView must run first. initData then builds the titles, the fragments and
 * the tab items, and wires tab taps to page changes and swipes back to tab selection. The fragment
 * registers with the default EventBus in onResume and unregisters in onDestroyView. While
 * registered, it shows or hides the banner when event type 230 arrives.
 */
package com.belroria.ifan.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tab.listener.TabEntity;
import tab.listener.OnTabSelectListener;
import app.base.BaseFragmentPresenter;
import app.base.TextItem;
import app.config.HostConfig;

import com.flyco.tablayout.CommonTabLayout;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicecluster.GroupFragment;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.device.devicesingle.SingleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.log.Logger2;
import message.MessageEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备展示主页面
 * 单联设备，多联设备，设备分组
 */

public class DeviceFragment extends BaseFragmentView {
    public ViewPager viewPager;

    public CommonTabLayout tabLayout;

    public RelativeLayout wifiStatusLayout;

    public String[] tabTitles = null;

    public List<BaseFragmentView> fragments;

    public ArrayList<TabEntity> tabItems = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The banner is visible only while no Wi-Fi connection is reported at setup; later changes
        // arrive through onReceiveMsg.
        wifiStatusLayout.setVisibility(HostConfig.isWifiConnected(BaseApplication.getInstance()) ? View.GONE : View.VISIBLE);

        // Title order must match the fragment order below (0 single, 1 combined, 2 group), because
        // the adapter and the tabs share positions.
        tabTitles = new String[] {
            getString(R.string.device_tab_separate), getString(R.string.device_tab_combin),
            getString(R.string.device_tab_mine)
        };
        fragments = new ArrayList<>();
        fragments.add(new SingleFragment());
        fragments.add(new CombinFragment());
        fragments.add(new GroupFragment());

        // Builds one text tab per title, so the tab count equals tabTitles.length, three here.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TextItem(tabTitles[i], 0, 0));
        }
        // The child fragment manager scopes the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new DevicePagerAdapter2(getChildFragmentManager()));
        tabLayout.setTabData(tabItems);
        // Tab taps move the pager, and the pager listener below moves the tab, so both stay on the
        // same index whichever one the user touches.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 4 exceeds the three pages, so each page stays attached once created instead
        // of being destroyed when off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (CommonTabLayout) view.findViewById(R.id.tablay);
        wifiStatusLayout = (RelativeLayout) view.findViewById(R.id.layout_wifi_statu);
    }

    @Override
    public void onDestroyView() {
        // Registration happens only in onResume, so the view may be torn down without ever having
        // registered; the check keeps unregister to a subscriber that was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread so the banner view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Events can arrive before initView has assigned the banner, and these are ignored.
        if (wifiStatusLayout == null) {
            return;
        }

        switch (event.eventType) {
            case 230: {
                // For event type 230, an empty or null message shows the banner and any non-empty
                // message hides it; every other event type is ignored.
                wifiStatusLayout.setVisibility(TextUtils.isEmpty(event.message) ? View.VISIBLE : View.GONE);
            }
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // No presenter is created; this fragment only hosts the pages.
        return null;
    }

    /**
     * The adapter reads the outer fragments and tabTitles fields, so it must be used only after
     * initData has filled them.
     */
    public class DevicePagerAdapter2 extends FragmentStatePagerAdapter {
        public DevicePagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same pre-built instance for a position each time rather than creating a
            // new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            Logger2.d(tag, "instantiateItem->" + position);
            // Clear the adapter's cached fragments and saved states so pages are rebuilt
            try {
                // Reflection reaches the private lists of the direct superclass,
                // FragmentStatePagerAdapter, and depends on those exact field names. If a field is
                // missing, the code only prints a stack trace and falls through to the normal
                // call.
                Field field = this.getClass().getSuperclass().getDeclaredField("mFragments");
                field.setAccessible(true);
                ArrayList<Fragment> mFragments = (ArrayList<Fragment>) field.get(this);
                mFragments.clear();

                field = this.getClass().getSuperclass().getDeclaredField("mSavedState");
                field.setAccessible(true);
                ArrayList<Fragment.SavedState> mSavedState = (ArrayList<Fragment.SavedState>) field.get(this);
                mSavedState.clear();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // With both lists emptied, the superclass finds no cached fragment or saved state for
            // this position. It therefore takes the fragment from getItem and adds it without
            // restoring earlier state.
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check prevents a second register call on repeated resumes, which EventBus rejects
        // with an exception for a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
