// Stand-in for com.flyco.tablayout.SegmentTabLayout (FlycoTabLayout, H07000223), which is not served:
// a segmented row of equal-width tabs built from titles; the row, the selection and the listener are
// CommonTabLayout's. A click goes through tab.click.SegmentTabClickListener, which switches the tab
// and tells the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import tab.click.SegmentTabClickListener;

public class SegmentTabLayout extends CommonTabLayout {

    public String[] mTitles;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTitles = titles;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        mTabsContainer.removeTabs();
        mTabCount = mTitles.length;
        for (String title : mTitles) {
            mTabsContainer.addTab(title, 0, 0, true, new SegmentTabClickListener(this));
        }
        mTabsContainer.select(mCurrentTab);
    }
}
