// Stand-in for com.flyco.tablayout.SlidingTabLayout (FlycoTabLayout, H07000223), which is not served:
// a scrollable row of tabs bound to a ViewPager, one tab per page titled by the adapter. A click goes
// through tab.click.SlidingTabClickListener, which moves the pager (without smooth scrolling when
// mSnapOnTabClick is set) and tells the OnTabSelectListener; page changes move the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tab.click.SlidingTabClickListener;
import tab.listener.OnTabSelectListener;

/**
 * Builds one tab per ViewPager page from the adapter titles and keeps the selection in step with
 * page changes, scrolling the selected tab to the middle.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public final TabStrip mTabsContainer;
    public ViewPager mViewPager;
    public int mCurrentTab;
    public int mTabCount;
    public boolean mSnapOnTabClick;
    public OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new TabStrip(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeTabs();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            mTabsContainer.addTab(title == null ? "" : title.toString(), 0, 0, false,
                    new SlidingTabClickListener(this));
        }
        mCurrentTab = mViewPager.getCurrentItem();
        mTabsContainer.select(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        // Smooth scrolling here follows mSnapOnTabClick, unlike FlycoTabLayout, where that flag
        // only affects tab clicks and setCurrentTab uses the pager's default.
        mViewPager.setCurrentItem(currentTab, !mSnapOnTabClick);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Empty here, so the indicator and the scroll jump when a page is selected instead of
     * following the swipe as in FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mTabsContainer.select(position);
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
