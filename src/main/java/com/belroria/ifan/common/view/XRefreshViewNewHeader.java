/*
 * Drives a pull-to-refresh header through IHeaderCallBack using four looks. Pulling shows the
 * arrow snapped back to 0 degrees. Ready turns the arrow to -180 degrees over 180 ms and shows the
 * time label. Refreshing hides the arrow and shows the progress bar. Finished shows the ok icon
 * and a result message and hides the time label. initView builds both rotations once, and
 * fillAfter keeps the arrow at its end angle between callbacks. setRefreshTime turns a past
 * timestamp into a "just now", minutes, hours or days label.
 */
package com.belroria.ifan.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

import app.util.CommonUtils;

import com.belroria.ifan.google.R;

import java.util.Calendar;

public class XRefreshViewNewHeader extends LinearLayout implements IHeaderCallBack {

    /**
     * rotateUpAnim turns from 0 to -180 degrees about the icon's center. rotateResetAnim turns
     * back from -180 to 0.
     */
    public Animation rotateUpAnim;
    public Animation rotateResetAnim;

    public ImageView arrowIcon;
    public ImageView okIcon;
    public TextView hintView;
    public TextView timeView;
    public ProgressBar progressView;

    public XRefreshViewNewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XRefreshViewNewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onRefreshing() {
        // The held rotation is cleared before the arrow is hidden, so the next show starts from no
        // rotation.
        arrowIcon.clearAnimation();
        arrowIcon.setVisibility(GONE);
        okIcon.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        hintView.setText(R.string.xrefreshviewnew_header_hint_loading);
    }

    /**
     * The pull distance is ignored. The header only changes on state callbacks.
     */
    @Override
    public void onMove(double offset, int lastY, int nextY) {
    }

    @Override
    public void onRefreshFinished(boolean result) {
        arrowIcon.setVisibility(GONE);
        okIcon.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        hintView.setText(result ? R.string.xrefreshviewnew_header_hint_loaded : R.string.xrefreshviewnew_header_hint_loaded_fail);
        // The time label stays hidden from here on, because only onReadyToRefresh makes it visible
        // again.
        timeView.setVisibility(GONE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onReadyToRefresh() {
        progressView.setVisibility(View.GONE);
        okIcon.setVisibility(GONE);
        arrowIcon.setVisibility(VISIBLE);
        // Clearing first restarts the rotation from 0 even if a previous run is still held.
        arrowIcon.clearAnimation();
        arrowIcon.startAnimation(rotateUpAnim);
        hintView.setText(R.string.xrefreshviewnew_header_hint_ready);
        timeView.setVisibility(VISIBLE);
    }

    @Override
    public void onPullToRefresh() {
        progressView.setVisibility(View.GONE);
        arrowIcon.setVisibility(VISIBLE);
        okIcon.setVisibility(GONE);
        // Zero duration makes the arrow snap back to 0 degrees at once.
        arrowIcon.startAnimation(rotateResetAnim);
        hintView.setText(R.string.xrefreshviewnew_header_hint_normal);
    }

    public final void initView(Context context) {
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_xrefresh_head, this);
        arrowIcon = (ImageView) findViewById(R.id.xrefreshview_header_arrow);
        okIcon = (ImageView) findViewById(R.id.xrefreshview_header_ok);
        hintView = (TextView) findViewById(R.id.xrefreshview_header_hint_textview);
        timeView = (TextView) findViewById(R.id.xrefreshview_header_time);
        progressView = (ProgressBar) findViewById(R.id.xrefreshview_header_progressbar);

        rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnim.setDuration(180);
        rotateUpAnim.setFillAfter(true);

        rotateResetAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With fillAfter, the arrow keeps the final 0-degree angle until the next animation.
        rotateResetAnim.setDuration(0);
        rotateResetAnim.setFillAfter(true);
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }

    /**
     * 设置最后一次更新的时间
     *
     * @param time
     */
    @Override
    public void setRefreshTime(long time) {
        // Elapsed milliseconds are divided down to whole minutes, truncating. For example,
        // 5,400,000 ms becomes 90 minutes, which falls in the hours branch as 90 / 60 = 1. 3000
        // minutes gives 3000 / 60 / 24 = 2 days. A timestamp in the future gives a negative count
        // and so shows "just now".
        int minute = (int) ((Calendar.getInstance().getTimeInMillis() - time) / 1000 / 60);
        Resources resources = getContext().getResources();
        String text;

        // Each count goes into its format string through CommonUtils.formatInt. Under one minute,
        // a fixed string is used instead.
        if (minute < 1)
            text = resources.getString(R.string.xrefreshviewnew_refresh_justnow);
        else if (minute < 60)
            text = CommonUtils.formatInt(resources.getString(R.string.xrefreshviewnew_refresh_minutes_ago), minute);
        else if (minute < 24 * 60)
            text = CommonUtils.formatInt(resources.getString(R.string.xrefreshviewnew_refresh_hours_ago), minute / 60);
        else
            text = CommonUtils.formatInt(resources.getString(R.string.xrefreshviewnew_refresh_days_ago), minute / 60 / 24);

        this.timeView.setText(text);
    }
}
