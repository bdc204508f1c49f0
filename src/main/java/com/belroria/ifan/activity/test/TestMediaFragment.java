/*
 * Fragment pairing a tab strip with a swipeable pager of media pages built from a fixed title
 * array. initView builds the adapter first, then links the tabs to the pager. It selects the first
 * page and attaches page listeners that only log positions and scroll states. The tab listener and
 * the initEvent and initData hooks are empty.
 */
package com.belroria.ifan.activity.test;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragmentPresenter;
import app.log.Logger2;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.MediaViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class TestMediaFragment extends BaseFragmentView {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Null until initView fills it.
     */
    public String[] titles=null;

    public MediaViewPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        Logger2.d(tag, "initView");
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // Nine titles, with "娱乐演出", "拼接大屏" and "原创" each appearing twice, so the pager gets nine
        // pages.
        titles = new String[]{"推荐", "商超连锁", "文旅体育", "娱乐演出", "拼接大屏", "原创", "娱乐演出", "拼接大屏", "原创"};

        pagerAdapter = new MediaViewPagerAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so TabLayout can build one tab per adapter page from its page
        // titles.
        tabLayout.setupWithViewPager(viewPager);

        // Runs before the page listener is attached, so that listener does not log this first
        // selection.
        viewPager.setCurrentItem(0, true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ViewHelper.logValue("onPageScrolled=", position, tag);


            }

            @Override
            public void onPageSelected(int position) {
                ViewHelper.logValue("onPageSelected=", position, tag);
            }

            // The values 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
            // SCROLL_STATE_SETTLING.
            @Override
            public void onPageScrollStateChanged(int state) {
                //0 1 2
                ViewHelper.logValue("onPageScrollStateChanged=", state, tag);
            }
        });

        // Every callback is empty, so tab changes act only through the link made by
        // setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
