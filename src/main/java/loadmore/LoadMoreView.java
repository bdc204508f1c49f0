/*
 * Drives the footer view of a load-more list from an integer state. getLayoutId gives the footer
 * layout, loadMoreState holds one of the four STATUS constants, and convert shows the loading,
 * failure or end view to match it on a BaseViewHolder.
 */
package loadmore;

import com.belroria.library.R;
import com.belroria.library.common.baseadapter.BaseViewHolder;

/**
 * 加载更多View实现类
 */

public final class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;

    public static final int STATUS_LOADING = 2;

    public static final int STATUS_FAIL = 3;

    public static final int STATUS_END = 4;

    /**
     * Starts in the default state, in which convert hides all three views.
     */
    public int loadMoreState = STATUS_DEFAULT;

    public boolean loadEndGone = false;

    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    /**
     * Each known state shows at most one of the loading, fail and end views and hides the rest; a
     * value outside the four constants matches no case and leaves visibility unchanged.
     */
    public void convert(BaseViewHolder holder) {
        switch (loadMoreState) {
            case STATUS_LOADING:
                holder.setVisible(R.id.load_more_loading_view, true);
                holder.setVisible(R.id.load_more_load_fail_view, false);

                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                holder.setVisible(R.id.load_more_loading_view, false);
                holder.setVisible(R.id.load_more_load_fail_view, true);

                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                holder.setVisible(R.id.load_more_loading_view, false);
                holder.setVisible(R.id.load_more_load_fail_view, false);

                setLoadEndVisible(holder, true);
                break;
            case STATUS_DEFAULT:
                holder.setVisible(R.id.load_more_loading_view, false);
                holder.setVisible(R.id.load_more_load_fail_view, false);

                setLoadEndVisible(holder, false);
                break;
        }
    }

    /**
     * Sets the visibility of the end view only, which convert uses for every state so it is hidden
     * unless the state is STATUS_END.
     */
    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int viewId = R.id.load_more_load_end_view;
        if (viewId != 0) {
            holder.setVisible(viewId, visible);
        }
    }
}
