/*
 * Shows the load-more state for a refresh container through IFooterCallBack. onLoading shows only
 * the progress view. onLoadFinished and onNoMoreData hide the progress and show hint text, with
 * different strings. setShowing collapses or restores the content area by switching its height
 * between 0 and WRAP_CONTENT, and the showing flag records the last choice. Both constructors run
 * initView, which fills the fields the callbacks use.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

import com.belroria.ifan.google.R;

/**
 * Load-more footer, driven by the refresh container through IFooterCallBack.
 */
public class XRefreshViewNewFooter extends LinearLayout implements IFooterCallBack {

    public Context context;
    public View contentView;
    public View progressView;
    public TextView hintView;
    public TextView clickView;
    /**
     * Starts true, so a first setShowing(true) returns without touching the layout.
     */
    public boolean showing = true;

    public XRefreshViewNewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshViewNewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onLoading() {
        hintView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        clickView.setVisibility(GONE);
        // Re-expands the content area in case an earlier setShowing(false) collapsed it.
        setShowing(true);
    }

    @Override
    public void onLoadFinished(boolean hasMoreData) {
        // A false hasMoreData selects the fail string, not the complete string used by
        // onNoMoreData.
        if (hasMoreData) {
            hintView.setText(R.string.xrefreshviewnew_footer_hint_normal);
        } else {
            hintView.setText(R.string.xrefreshviewnew_footer_hint_fail);
        }
        hintView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        clickView.setVisibility(GONE);
    }

    @Override
    public void setShowing(boolean showHeight) {
        // The early return skips re-applying layout params when the state has not changed.
        if (showHeight == showing) {
            return;
        }
        showing = showHeight;

        // The content view's params must be LinearLayout.LayoutParams, because this cast fails
        // otherwise.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = showHeight ? LayoutParams.WRAP_CONTENT : 0;
        contentView.setLayoutParams(lp);
    }

    @Override
    public int getFooterHeight() {
        // Returns 0 until the first measure pass has run.
        return getMeasuredHeight();
    }

    @Override
    public void onNoMoreData() {
        hintView.setText(R.string.xrefreshviewnew_footer_hint_complete);
        hintView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        clickView.setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    public final void initView(Context context) {
        this.context = context;
        ViewGroup moreView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_xrefresh_foot, this);
        // Inflating with this view as root returns this view, so these params become the footer's
        // own.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xrefreshview_footer_content);
        progressView = moreView.findViewById(R.id.xrefreshview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
        clickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
    }
}
