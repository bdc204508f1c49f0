// Stand-in for com.andview.refreshview.XRefreshView (XRefreshView, huxq17), which is not served.
// A vertical container: [custom header][content from the layout][custom footer]. A refresh starts from
// startRefresh() (also once after the first layout when auto refresh is on; the listener then gets
// onRefresh(false)) or from pulling the content down past the header distance while it is at its top
// (onRefresh(true)). Loading more starts from startLoadMore() or when a RecyclerView content is
// scrolled down to its end (onLoadMore(false)). The header and footer are driven through
// IHeaderCallBack / IFooterCallBack; there is no scroll animation, the header is shown or hidden.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {

    /** Callbacks for pull-down refresh and load-more. */
    public interface XRefreshViewListener {

        /**
         * @param isPullDown true when the user pulled, false when startRefresh() started it
         */
        void onRefresh(boolean isPullDown);

        /**
         * Only these two callbacks exist here; the library's listener also has onRelease and
         * onHeaderMove, which this stub never has and never calls.
         */
        void onLoadMore(boolean isSilence);
    }

    public XRefreshViewState mState = XRefreshViewState.STATE_NORMAL;
    public boolean mPullRefreshing;
    public boolean mPullLoading;
    public boolean mStopingRefresh;
    public boolean mEnablePullRefresh = true;
    public boolean mEnablePullLoad;
    public boolean mHasLoadComplete;
    public boolean mHideFooterWhenComplete = true;
    public boolean mAutoRefresh;
    /** How long the "refresh done" header stays before it is hidden, in ms. */
    public int mPinnedTime = 1000;
    /** Delay before a finished footer is hidden, in ms. */
    public int mScrollBackDuration = 300;
    public long lastRefreshTime = -1;

    public View mHeaderView;
    public View mFooterView;
    public View mContentView;
    public IHeaderCallBack mHeaderCallBack;
    public IFooterCallBack mFooterCallBack;
    public XRefreshViewListener mRefreshViewListener;

    private boolean autoRefreshStarted;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;

    private final RecyclerView.OnScrollListener bottomListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContentView();
    }

    /** The first child that is neither header nor footer; it takes the height left over. */
    private void findContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                if (child == mContentView) {
                    return;
                }
                mContentView = child;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params instanceof LayoutParams && params.height == LayoutParams.MATCH_PARENT) {
                    params.height = 0;
                    ((LayoutParams) params).weight = 1f;
                    child.setLayoutParams(params);
                }
                // Load more is hooked only to RecyclerView content here, while the library can
                // also load more by pulling up other content, such as a ListView or ScrollView, at
                // its end.
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(bottomListener);
                }
                return;
            }
        }
    }

    public void setCustomHeaderView(View header) {
        if (!(header instanceof IHeaderCallBack)) {
            throw new RuntimeException("header view must be implements IHeaderCallBack!");
        }
        findContentView();
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        mHeaderCallBack = (IHeaderCallBack) header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaderCallBack.hide();
        if (lastRefreshTime > 0) {
            mHeaderCallBack.setRefreshTime(lastRefreshTime);
        }
    }

    public void setCustomFooterView(View footer) {
        if (!(footer instanceof IFooterCallBack)) {
            throw new RuntimeException("footer view must be implements IFooterCallBack!");
        }
        findContentView();
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        mFooterCallBack = (IFooterCallBack) footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterCallBack.setShowing(mEnablePullLoad);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mRefreshViewListener = listener;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
        if (autoRefresh && isLaidOut() && !autoRefreshStarted) {
            autoRefreshStarted = true;
            post(this::startRefresh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mAutoRefresh && !autoRefreshStarted) {
            autoRefreshStarted = true;
            post(this::startRefresh);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // With no custom footer set, enabling load changes only the flag here, while the library
        // falls back on its own default footer.
        if (mFooterCallBack == null) {
            return;
        }
        if (!enable) {
            mFooterCallBack.setShowing(false);
        } else if (!mHasLoadComplete || !mHideFooterWhenComplete) {
            mFooterCallBack.setShowing(true);
        }
    }

    public void setHideFooterWhenComplete(boolean hide) {
        mHideFooterWhenComplete = hide;
    }

    /**
     * Marks that there is nothing more to load (true), or that loading may go on again (false).
     */
    public void setLoadComplete(boolean hasComplete) {
        mHasLoadComplete = hasComplete;
        if (hasComplete) {
            mPullLoading = false;
            mState = XRefreshViewState.STATE_COMPLETE;
            if (mFooterCallBack != null) {
                mFooterCallBack.onNoMoreData();
                mFooterCallBack.setShowing(!mHideFooterWhenComplete);
            }
        } else {
            mState = XRefreshViewState.STATE_NORMAL;
            if (mFooterCallBack != null) {
                mFooterCallBack.onLoadFinished(true);
                mFooterCallBack.setShowing(mEnablePullLoad);
            }
        }
    }

    /** Starts a refresh as if the user had pulled; the listener gets onRefresh(false). */
    public void startRefresh() {
        if (beginRefresh() && mRefreshViewListener != null) {
            mRefreshViewListener.onRefresh(false);
        }
    }

    private boolean beginRefresh() {
        if (!mEnablePullRefresh || mPullRefreshing || mPullLoading || !isEnabled()) {
            return false;
        }
        mPullRefreshing = true;
        mStopingRefresh = false;
        // A refreshed list starts over, so it may load more pages again.
        mHasLoadComplete = false;
        mState = XRefreshViewState.STATE_REFRESHING;
        if (mHeaderCallBack != null) {
            mHeaderCallBack.show();
            mHeaderCallBack.onRefreshing();
        }
        return true;
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /**
     * Shows the result on the header, then hides it mPinnedTime ms later.
     */
    public void stopRefresh(boolean success) {
        if (mPullRefreshing) {
            mStopingRefresh = true;
            if (mHeaderCallBack != null) {
                mHeaderCallBack.onRefreshFinished(success);
            }
            mState = XRefreshViewState.STATE_COMPLETE;
            postDelayed(new RefreshResetRunnable(this), mPinnedTime);
        }
    }

    /** Starts loading more; the listener gets onLoadMore(false). */
    public void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing || mHasLoadComplete || !isEnabled()) {
            return;
        }
        mPullLoading = true;
        mState = XRefreshViewState.STATE_LOADING;
        if (mFooterCallBack != null) {
            mFooterCallBack.onLoading();
        }
        if (mRefreshViewListener != null) {
            mRefreshViewListener.onLoadMore(false);
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        mState = XRefreshViewState.STATE_FINISHED;
        stopLoadMore(hideFooter, mScrollBackDuration);
    }

    /**
     * Ends loading: the footer shows the result, and when hideFooter is set it is hidden after
     * delay ms unless loading has started again.
     */
    public void stopLoadMore(final boolean hideFooter, int delay) {
        mPullLoading = false;
        if (mFooterCallBack == null || mHasLoadComplete) {
            return;
        }
        mFooterCallBack.onLoadFinished(hideFooter);
        if (hideFooter) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mPullLoading && !mHasLoadComplete && mFooterCallBack != null) {
                        mFooterCallBack.setShowing(false);
                    }
                }
            }, delay);
        }
    }

    private boolean contentAtTop() {
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    private float refreshDistance() {
        int headerHeight = mHeaderCallBack != null ? mHeaderCallBack.getHeaderHeight() : 0;
        return Math.max(headerHeight, 60 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getRawY() - downY > touchSlop && canPull()) {
                    startDrag(ev.getRawY());
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canPull() {
        // Without a custom header nothing can be pulled here, while the library puts in its own
        // default header, so pulling works without one.
        return mEnablePullRefresh && mHeaderCallBack != null && !mPullRefreshing && !mPullLoading
                && isEnabled() && contentAtTop();
    }

    private void startDrag(float y) {
        dragging = true;
        downY = y;
        lastY = y;
        mState = XRefreshViewState.STATE_NORMAL;
        mHeaderCallBack.show();
        mHeaderCallBack.onPullToRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                return canPull();
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    if (ev.getRawY() - downY > touchSlop && canPull()) {
                        startDrag(ev.getRawY());
                    }
                    return dragging;
                }
                // Half of the finger's travel counts, as a pull resistance.
                float offset = Math.max(0, ev.getRawY() - downY) / 2;
                int delta = (int) (ev.getRawY() - lastY);
                lastY = ev.getRawY();
                float distance = refreshDistance();
                mHeaderCallBack.onMove(offset / distance, (int) offset, delta);
                if (offset >= distance) {
                    if (mState != XRefreshViewState.STATE_READY) {
                        mState = XRefreshViewState.STATE_READY;
                        mHeaderCallBack.onReadyToRefresh();
                    }
                } else if (mState != XRefreshViewState.STATE_NORMAL) {
                    mState = XRefreshViewState.STATE_NORMAL;
                    mHeaderCallBack.onPullToRefresh();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (mState == XRefreshViewState.STATE_READY
                        && ev.getActionMasked() == MotionEvent.ACTION_UP && beginRefresh()) {
                    if (mRefreshViewListener != null) {
                        mRefreshViewListener.onRefresh(true);
                    }
                } else {
                    mState = XRefreshViewState.STATE_NORMAL;
                    mHeaderCallBack.hide();
                }
                return true;
            default:
                return dragging;
        }
    }
}
