/*
 * An ImageView for showing a blurred background: the constructor makes it non-focusable,
 * matrix-scaled and without a background, and the window attach and detach callbacks set flags
 * that outside code can read. A runnable placed in postHolder before the view is attached is
 * posted through the holder's view once attachment happens. The blur configuration is held through
 * a WeakReference, so this view does not keep it reachable.
 */
package com.belroria.ifan.common.view.pop.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import popup.animation.AnimationConfig;

/**
 * 替代ImageView，用于显示模糊背景
 */
public class BlurImageView extends ImageView {

    //从界面移除时置为true
    public volatile boolean detached = false;
    public AtomicBoolean blurStarted = new AtomicBoolean(false);
    public volatile boolean blurring = false;
    //指示是否已经附加到界面上
    public boolean attached = false;
    //持有待post的任务，附加到界面时执行
    public PostHolder postHolder;
    //模糊配置
    public WeakReference<AnimationConfig> optionRef;

    /**
     * Returns null both when no reference was ever set and when the referenced configuration has
     * already been garbage collected.
     */
    public AnimationConfig getOption() {
        //noinspection ConstantConditions
        return optionRef == null ? null : optionRef.get();
    }

    public BlurImageView(Context context) {
        this(context, null);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setScaleType(ScaleType.MATRIX);
        setBackground(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Only a holder with a non-null action is posted, and it goes through postHolder.view,
        // which is whatever view the holder was given.
        if (postHolder != null && postHolder.postAction != null) {
            postHolder.view.post(postHolder.postAction);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * As a non-static inner class, each PostHolder instance also keeps a reference to the
     * BlurImageView that created it.
     */
    public class PostHolder {
        public BlurImageView view;
        public Runnable postAction;
    }
}
