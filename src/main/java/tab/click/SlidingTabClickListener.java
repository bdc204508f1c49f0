package tab.click;

import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import tab.listener.OnTabSelectListener;

public class SlidingTabClickListener implements View.OnClickListener {
    public final SlidingTabLayout layout;

    public SlidingTabClickListener(SlidingTabLayout slidingTabLayout) {
        this.layout = slidingTabLayout;
    }

    @Override
    public void onClick(View view) {
        // The tab index is the view's position among the children of mTabsContainer, not a tag.
        int indexOfChild = this.layout.mTabsContainer.indexOfChild(view);
        // A view that is not a child of mTabsContainer (-1) is ignored.
        if (indexOfChild != -1) {
            // Clicking the current page only reports a reselect and leaves the page as it is.
            if (this.layout.mViewPager.getCurrentItem() == indexOfChild) {
                OnTabSelectListener onTabSelectListener2 = this.layout.mListener;
                if (onTabSelectListener2 != null) {
                    onTabSelectListener2.onTabReselect(indexOfChild);
                    return;
                }
                return;
            }
            SlidingTabLayout slidingTabLayout = this.layout;
            // mSnapOnTabClick decides which setCurrentItem form is called; the page changes before the
            // listener runs.
            if (slidingTabLayout.mSnapOnTabClick) {
                slidingTabLayout.mViewPager.setCurrentItem(indexOfChild, false);
            } else {
                slidingTabLayout.mViewPager.setCurrentItem(indexOfChild);
            }
            OnTabSelectListener onTabSelectListener3 = this.layout.mListener;
            if (onTabSelectListener3 != null) {
                onTabSelectListener3.onTabSelect(indexOfChild);
            }
        }
    }
}
