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
        // The tab index is the view's position among the children of g, not a tag.
        int indexOfChild = this.layout.g.indexOfChild(view);
        // A view that is not a child of g (-1) is ignored.
        if (indexOfChild != -1) {
            // Clicking the current page only reports a reselect and leaves the page as it is.
            if (this.layout.f.getCurrentItem() == indexOfChild) {
                OnTabSelectListener onTabSelectListener2 = this.layout.U;
                if (onTabSelectListener2 != null) {
                    onTabSelectListener2.onTabReselect(indexOfChild);
                    return;
                }
                return;
            }
            SlidingTabLayout slidingTabLayout = this.layout;
            // R_2 decides which setCurrentItem form is called; the page changes before the
            // listener runs.
            if (slidingTabLayout.R_2) {
                slidingTabLayout.f.setCurrentItem(indexOfChild, false);
            } else {
                slidingTabLayout.f.setCurrentItem(indexOfChild);
            }
            OnTabSelectListener onTabSelectListener3 = this.layout.U;
            if (onTabSelectListener3 != null) {
                onTabSelectListener3.onTabSelect(indexOfChild);
            }
        }
    }
}
