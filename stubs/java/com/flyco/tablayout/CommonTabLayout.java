// Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, H07000223), which is not served:
// a row of equal-width tabs built from TabEntity items (the library's CustomTabEntity). A click goes
// through tab.click.CommonTabClickListener, which switches the tab and tells the OnTabSelectListener;
// setCurrentTab only moves the selection.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import tab.click.CommonTabClickListener;
import tab.listener.OnTabSelectListener;
import tab.listener.TabEntity;

/**
 * Keeps the tab entities, the current and last tab and the listener, and rebuilds TabStrip's
 * equal-width tabs from the entities on every data change.
 */
public class CommonTabLayout extends FrameLayout {

    public final TabStrip mTabsContainer;
    public final ArrayList<TabEntity> mTabEntitys = new ArrayList<>();
    public int mCurrentTab;
    public int mLastTab;
    public int mTabCount;
    public OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The styling in attrs is not read here, unlike FlycoTabLayout, which takes its tl_ attributes
     * from it.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new TabStrip(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabData(ArrayList<TabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeTabs();
        mTabCount = mTabEntitys.size();
        for (TabEntity entity : mTabEntitys) {
            mTabsContainer.addTab(entity.getTabTitle(), entity.getSelectedIcon(),
                    entity.getUnselectedIcon(), true, new CommonTabClickListener(this));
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
