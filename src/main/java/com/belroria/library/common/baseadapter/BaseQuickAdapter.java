/*
 * Maps adapter positions onto a fixed layout: an optional header row at position 0, which is one
 * LinearLayout holding every header view, then the data rows, then a load-more row. When the list
 * is empty and an empty view is set, that view is the only row. getItemCount and getItemViewType
 * derive this layout from mData and the header, empty and load-more state, and methods that notify
 * particular rows offset data positions by getHeaderLayoutCount. Binding a row near the end drives
 * the load-more states, which the caller advances with loadMoreComplete, loadMoreEnd or
 * loadMoreFail.
 */
package com.belroria.library.common.baseadapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.adapter.listener.LoadMoreClickListener;
import expandable.ExpandableItem;
import loadmore.LoadMoreView;

/**
 * RecyclerView adapter that binds a list of items to one row layout (convert), with optional
 * header, empty view, load-more row, item / child click listeners, load animation and
 * expandable items.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Values for openLoadAnimation; any other value falls to the default case of addAnimation and
     * fades in.
     */
    public static final int ALPHAIN = 0x00000001;
    public static final int SCALEIN = 0x00000002;
    public static final int SLIDEIN_BOTTOM = 0x00000003;
    public static final int SLIDEIN_LEFT = 0x00000004;
    public static final int SLIDEIN_RIGHT = 0x00000005;

    /**
     * View types of the fixed rows. A data row whose own type equals one of these would be created
     * and bound as that fixed row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    // load more
    private boolean mNextLoadEnable = false;
    /**
     * mLoadMoreEnable switches the load-more row on or off; mNextLoadEnable goes false after
     * loadMoreEnd; mLoading keeps autoLoadMore from calling the listener again before the page is
     * answered.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    /**
     * The row's display state. autoLoadMore asks for a page only while it is STATUS_DEFAULT.
     */
    public LoadMoreView loadMoreView = new LoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * Binding any of the last mPreLoadNumber positions asks for the next page. Example: 21 rows
     * and 1 means binding position 20.
     */
    private int mPreLoadNumber = 1;

    // listeners
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    // animation
    private boolean mFirstOnlyEnable = true;
    private boolean mOpenAnimationEnable = false;
    private final Interpolator mInterpolator = new LinearInterpolator();
    private int mDuration = 300;
    /**
     * Highest layout position animated so far; -1 lets every row animate, and setNewData resets it
     * to that.
     */
    private int mLastPosition = -1;
    private int mAnimationType = ALPHAIN;

    // header and empty view
    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mIsUseEmpty = true;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * The list passed in is kept as it is, not copied, so changes made by the caller show in the
     * adapter once it is notified.
     */
    public List<T> mData;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // A null list becomes a new empty ArrayList, so mData is never null.
        this.mData = data == null ? new ArrayList<T>() : data;
        // Id 0 leaves mLayoutResId at 0. Adapters that build rows by view type override
        // onCreateDefViewHolder and never use it.
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one item to its row.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    /**
     * Replaces the whole list (null means empty) and resets the load-more state.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // The load-more flags are reset only when a listener exists; without one the row never
        // shows anyway.
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            loadMoreView.loadMoreState = LoadMoreView.STATUS_DEFAULT;
        }
        // Resetting lets the rows of the new list animate again.
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Copies data into the adapter's own list (nothing to copy when it is that list, null means
     * empty) and refreshes.
     */
    public void replaceData(@Nullable Collection<? extends T> data) {
        // When data is mData itself, clearing first would empty the source before addAll, so the
        // list is left as it is.
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // The new last item's data index plus the header row gives its adapter position.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(@IntRange(from = 0) int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // Start of the inserted range. Example: 3 items plus 2 new makes 5, so data index 3, and
        // adapter position 4 with a header.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // A 0 here matches only when the list is now empty; then the whole list is refreshed so
        // the empty view can appear.
        compatibilityDataSizeChanged(0);
        // Rows after the removed one are rebound so they see their new positions. Example:
        // removing data position 1 of 5 leaves 4, so 3 rows from adapter position 1 plus header.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    /**
     * When the list grew from empty (or shrank to empty) the empty view comes or goes, so the
     * whole list is refreshed.
     */
    public void compatibilityDataSizeChanged(int size) {
        // size is the number of items just added, or 0 after a removal. An equal data size means
        // the list was empty before the add, or is empty now.
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position (header not counted), or null outside the list.
     */
    @Nullable
    public T getItem(@IntRange(from = 0) int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ------------------------------------------------------------------ counts and types

    public int getHeaderLayoutCount() {
        // All header views share one LinearLayout, so headers count as one row or none.
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The empty row needs a view in the frame, mIsUseEmpty on and no data. All three must hold.
     */
    private int getEmptyViewCount() {
        if (mEmptyLayout == null || mEmptyLayout.getChildCount() == 0) {
            return 0;
        }
        if (!mIsUseEmpty) {
            return 0;
        }
        if (mData.size() != 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The load-more row needs a listener and the switch on. It is hidden once the end was reached
     * with loadEndGone, and while the list is empty.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (!mNextLoadEnable && loadMoreView.loadEndGone) {
            return 0;
        }
        if (mData.size() == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The load-more row always sits right after the header and the data.
     */
    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemCount() {
        // When the empty view shows, it replaces the header too and is the only row.
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        // Example: with a header and 4 items, position 3 gives data index 2; position 5 gives 4,
        // which is past the data, so it is the load-more row.
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        // RecyclerView.Adapter's own answer, 0 for every position, unless a subclass overrides
        // this method.
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == LOADING_VIEW;
    }

    // ------------------------------------------------------------------ holders

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K baseViewHolder;
        // The context and inflater come from the parent of each new row. getItemView uses
        // mLayoutInflater, so it only works once a holder has been created.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case LOADING_VIEW:
                baseViewHolder = getLoadingView(parent);
                break;
            case HEADER_VIEW:
                // The header and empty frames are single views reused by every holder made for
                // them. Android views can have one parent only, so the frame is taken from its old
                // parent first.
                detachFromParent(mHeaderLayout);
                baseViewHolder = createBaseViewHolder(mHeaderLayout);
                break;
            case EMPTY_VIEW:
                detachFromParent(mEmptyLayout);
                baseViewHolder = createBaseViewHolder(mEmptyLayout);
                break;
            default:
                baseViewHolder = onCreateDefViewHolder(parent, viewType);
                // Click listeners are attached to data rows only, once per holder and not at each
                // bind.
                bindViewClickListener(baseViewHolder);
        }
        baseViewHolder.setAdapter(this);
        return baseViewHolder;
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * Builds the holder; subclasses whose holder type is not BaseViewHolder itself override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private K getLoadingView(ViewGroup parent) {
        View view = getItemView(loadMoreView.getLayoutId(), parent);
        K holder = createBaseViewHolder(view);
        // a tap on the failed row retries
        holder.itemView.setOnClickListener(new LoadMoreClickListener(this));
        return holder;
    }

    /**
     * Row clicks and long clicks go to the listeners set at the time of the click, so they may be
     * set after the rows exist.
     */
    private void bindViewClickListener(final BaseViewHolder baseViewHolder) {
        final View view = baseViewHolder.itemView;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time. NO_POSITION means the row is being removed,
                // so the click is ignored.
                int position = baseViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = baseViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION || mOnItemLongClickListener == null) {
                    // Returning false lets the long press go on to other handlers when there is no
                    // listener.
                    return false;
                }
                return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v,
                        position - getHeaderLayoutCount());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Every bind, of any row type, goes through the load-more check first.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case LOADING_VIEW:
                loadMoreView.convert(holder);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                // The header row is subtracted to turn the adapter position into a data index.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (isFixedViewType(type)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid the fixed rows span every column.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            // Only data rows animate.
            addAnimation(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // getSpanSizeLookup returns a DefaultSpanSizeLookup unless the caller set their own.
            final GridLayoutManager.SpanSizeLookup callerLookup = gridManager.getSpanSizeLookup();
            // a lookup set by the caller before the adapter is kept; the default one is replaced so
            // that the header, empty and load-more rows take the whole width
            if (callerLookup instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with 3 columns the header, empty and load-more rows take 3
                        // spans and data rows 1.
                        return isFixedViewType(getItemViewType(position)) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is cleared only for the RecyclerView that is kept, so detaching another
        // one leaves it.
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    // ------------------------------------------------------------------ header and empty view

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            // The frame is made once, with the context of the first header view added.
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final int childCount = mHeaderLayout.getChildCount();
        // A negative index or one past the end appends. The public single-argument form passes -1.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        // Only the first header adds a row. While the empty view shows, the count stays 1, so
        // nothing is inserted.
        if (mHeaderLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
        // The index the header was actually placed at, after any out-of-range index was clamped.
        return index;
    }

    public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        setEmptyView(view);
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        // The frame is made once. Its size comes from the first empty view's layout params, or
        // MATCH_PARENT when it has none; later calls only swap the child.
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(layoutParams);
            insert = true;
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        mIsUseEmpty = true;
        // Only the frame's first appearance inserts a row; after that the row already exists and
        // only its content changes.
        if (insert && getEmptyViewCount() == 1) {
            notifyItemInserted(0);
        }
    }

    /**
     * The frame holding the empty view (null before setEmptyView).
     */
    public FrameLayout getEmptyView() {
        return mEmptyLayout;
    }

    /**
     * Whether the empty view shows when the list is empty.
     */
    public void isUseEmpty(boolean isUseEmpty) {
        mIsUseEmpty = isUseEmpty;
    }

    // ------------------------------------------------------------------ load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        // Setting a listener turns loading on; the row still shows only once there is data.
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        // An attached RecyclerView wins; this one is kept only when none is known yet.
        // autoLoadMore posts the request through it.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        // The row count before and after the switch decides what to notify. Example: with an empty
        // list both are 0 and nothing is notified.
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else {
            if (newLoadMoreCount == 1) {
                // A newly shown row starts idle so that binding it can ask for a page.
                loadMoreView.loadMoreState = LoadMoreView.STATUS_DEFAULT;
                notifyItemInserted(getLoadMoreViewPosition());
            }
        }
    }

    /**
     * The page asked for has arrived: the row goes back to its idle state, ready for the next.
     */
    public void loadMoreComplete() {
        // Nothing happens while the row is not shown, so the flags stay as they were.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        loadMoreView.loadMoreState = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * No more pages: the row shows its end text, or goes away when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        // With gone true, getLoadMoreViewCount now returns 0. The row stays away until setNewData
        // or setOnLoadMoreListener sets mNextLoadEnable again, because loadMoreComplete returns
        // early while the row count is 0.
        loadMoreView.loadEndGone = gone;
        if (gone) {
            // The position is still header plus data size, the place the row just held.
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            loadMoreView.loadMoreState = LoadMoreView.STATUS_END;
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * The page failed: the row shows the retry text; a tap on it asks again.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        // FAIL is not STATUS_DEFAULT, so autoLoadMore stops asking until the state is set back to
        // idle.
        loadMoreView.loadMoreState = LoadMoreView.STATUS_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * Puts the row back to idle so that binding it asks for the next page again.
     */
    public void notifyLoadMoreToLoading() {
        // Already loading: the row is neither reset nor rebound.
        if (loadMoreView.loadMoreState == LoadMoreView.STATUS_LOADING) {
            return;
        }
        loadMoreView.loadMoreState = LoadMoreView.STATUS_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        // Example: 11 rows and a preload number of 1 means only position 10 can trigger.
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        if (loadMoreView.loadMoreState != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        // The state turns to LOADING before the listener runs, so binding the row again does not
        // ask a second time.
        loadMoreView.loadMoreState = LoadMoreView.STATUS_LOADING;
        if (!mLoading) {
            mLoading = true;
            if (mRecyclerView != null) {
                // not during a layout pass: the listener usually changes the adapter
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            } else {
                // Without a RecyclerView the listener runs inside the bind, and
                // mRequestLoadMoreListener is not null here because getLoadMoreViewCount checked
                // it.
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    }

    // ------------------------------------------------------------------ animation

    /**
     * Animates rows as they first appear: ALPHAIN, SCALEIN, SLIDEIN_BOTTOM, SLIDEIN_LEFT or
     * SLIDEIN_RIGHT.
     */
    public void openLoadAnimation(int animationType) {
        this.mOpenAnimationEnable = true;
        this.mAnimationType = animationType;
    }

    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /**
     * true (the default): each row animates only the first time it shows.
     */
    public void isFirstOnly(boolean firstOnly) {
        this.mFirstOnlyEnable = firstOnly;
    }

    private void addAnimation(RecyclerView.ViewHolder holder) {
        if (!mOpenAnimationEnable) {
            return;
        }
        // With firstOnly, rows at or below the highest animated position stay still. Example:
        // after rows 0 to 5 animate, scrolling back to row 3 plays nothing.
        if (mFirstOnlyEnable && holder.getLayoutPosition() <= mLastPosition) {
            return;
        }
        View view = holder.itemView;
        Animator animator;
        switch (mAnimationType) {
            case SCALEIN:
                animator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
                // scaleY is started here with the same duration but with the default interpolator;
                // only scaleX gets the decelerate one below.
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
                scaleY.setDuration(mDuration).start();
                animator.setInterpolator(new DecelerateInterpolator());
                break;
            case SLIDEIN_BOTTOM:
                // The row starts one row height below its place and slides up.
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
                animator.setInterpolator(new DecelerateInterpolator(1.3f));
                break;
            case SLIDEIN_LEFT:
                // The row starts a full root view width to the left.
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0);
                animator.setInterpolator(new DecelerateInterpolator(1.8f));
                break;
            case SLIDEIN_RIGHT:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0);
                animator.setInterpolator(new DecelerateInterpolator(1.8f));
                break;
            case ALPHAIN:
            default:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                animator.setInterpolator(mInterpolator);
                break;
        }
        animator.setDuration(mDuration).start();
        // The last shown position is recorded. When firstOnly is off and the list is scrolled
        // back, it can go down.
        mLastPosition = holder.getLayoutPosition();
    }

    // ------------------------------------------------------------------ expandable items

    public boolean isExpandable(T item) {
        // Null is not an ExpandableItem, so it is not expandable.
        return item instanceof ExpandableItem;
    }

    /**
     * Expands the item at an adapter position (header counted): its sub items, and those of
     * sub items already marked expanded, are inserted after it. Returns how many were inserted.
     */
    public int expand(@IntRange(from = 0) int position) {
        // From here on, position is a data index. getItem returns null outside the list, and
        // expand then returns 0.
        position -= getHeaderLayoutCount();
        T item = getItem(position);
        if (!isExpandable(item)) {
            return 0;
        }
        ExpandableItem expandable = (ExpandableItem) item;
        List subItems = expandable.getSubItems();
        // With no sub items the item is only marked expanded and its row refreshed.
        if (subItems == null || subItems.isEmpty()) {
            expandable.setExpanded(true);
            notifyItemChanged(position + getHeaderLayoutCount());
            return 0;
        }
        int subItemCount = 0;
        // An already expanded item inserts nothing; the range notify below then covers 0 rows.
        if (!expandable.isExpanded()) {
            subItemCount = recursiveExpand(position + 1, subItems);
            expandable.setExpanded(true);
        }
        int parentPos = position + getHeaderLayoutCount();
        notifyItemChanged(parentPos);
        notifyItemRangeInserted(parentPos + 1, subItemCount);
        return subItemCount;
    }

    @SuppressWarnings("unchecked")
    private int recursiveExpand(int position, @NonNull List list) {
        int count = 0;
        for (Object sub : list) {
            // Items go in depth first, right after their parent. Example: sub items A, whose
            // children a1 and a2 are shown, and B insert A, a1, a2, B and return 4.
            mData.add(position + count, (T) sub);
            count++;
            if (sub instanceof ExpandableItem) {
                ExpandableItem item = (ExpandableItem) sub;
                List children = item.getSubItems();
                if (item.isExpanded() && children != null && !children.isEmpty()) {
                    count += recursiveExpand(position + count, children);
                }
            }
        }
        return count;
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Nullable
    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Nullable
    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the data position (header not counted).
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called by autoLoadMore, posted to the RecyclerView when one is known and directly otherwise.
     */
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
