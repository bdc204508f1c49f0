// Stand-in for com.flyco.tablayout.SegmentTabLayout (FlycoTabLayout, H07000223), which is not served:
// a segmented row of equal-width tabs built from titles. A click goes through
// tab.click.SegmentTabClickListener, which switches the tab and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import tab.click.SegmentTabClickListener;
import tab.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {

    public final TabStrip mTabsContainer;
    public String[] mTitles;
    public int mCurrentTab;
    public int mLastTab;
    public int mTabCount;
    public OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new TabStrip(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTitles = titles;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeTabs();
        mTabCount = mTitles.length;
        for (String title : mTitles) {
            mTabsContainer.addTab(title, 0, 0, true, new SegmentTabClickListener(this));
        }
        mTabsContainer.select(mCurrentTab);
    }

    public void setCurrentTab(int currentTab) {
        mLastTab = mCurrentTab;
        mCurrentTab = currentTab;
        mTabsContainer.select(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
