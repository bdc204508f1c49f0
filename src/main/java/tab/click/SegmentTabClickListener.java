/*
 * Handles a click on a SegmentTabLayout tab, taking the index from the view's Integer tag.
 * Clicking the current tab only calls onTabReselect; otherwise the layout switches tab first and
 * then calls onTabSelect.
 */
package tab.click;

import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;

import tab.listener.OnTabSelectListener;

public class SegmentTabClickListener implements View.OnClickListener {
    public final SegmentTabLayout layout;

    public SegmentTabClickListener(SegmentTabLayout segmentTabLayout) {
        this.layout = segmentTabLayout;
    }

    @Override
    public void onClick(View view) {
        // Every tab view must carry an Integer tag: a null tag throws NullPointerException on
        // unboxing, and another type throws ClassCastException.
        int intValue = ((Integer) view.getTag()).intValue();
        if (this.layout.mCurrentTab == intValue) {
            OnTabSelectListener onTabSelectListener = this.layout.mListener;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabReselect(intValue);
                return;
            }
            return;
        }
        this.layout.setCurrentTab(intValue);
        OnTabSelectListener onTabSelectListener2 = this.layout.mListener;
        if (onTabSelectListener2 != null) {
            onTabSelectListener2.onTabSelect(intValue);
        }
    }
}
