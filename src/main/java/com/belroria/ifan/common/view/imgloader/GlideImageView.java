package com.belroria.ifan.common.view.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.seltemex.image.ImageLoader;
import app.seltemex.image.net.ImageRequestBuilder;
import app.seltemex.image.net.ProgressCallback;
import app.seltemex.image.net.ProgressRegistry;

/**
 * ImageView that loads a url, a file path or a resource through Glide. The options set before a
 * load (error image, crop, circle, disk cache through getImageLoader().getRequest()) apply to the
 * next load; resetOptions() starts again from a fresh request.
 */
public class GlideImageView extends AppCompatImageView {

    public ImageLoader imageLoader;
    /** Crops the next loads to a circle. */
    public boolean circle;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Made on first use, so a view inflated from a layout does not touch Glide until it loads.
     */
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        return imageLoader;
    }

    private ImageRequestBuilder<Drawable> request() {
        return getImageLoader().request;
    }

    /**
     * Drops every option of the earlier loads (error image, crop, circle, cache strategy). Rows of
     * a list call this first, so a recycled view does not keep the previous row's options.
     */
    public GlideImageView resetOptions() {
        imageLoader = null;
        circle = false;
        return this;
    }

    public GlideImageView circle() {
        circle = true;
        return this;
    }

    public GlideImageView centerCrop() {
        request().centerCrop();
        return this;
    }

    /**
     * Shown when the load fails, and when the model is null and no fallback is set.
     */
    public GlideImageView setErrorImage(@DrawableRes int errorRes) {
        request().error(errorRes);
        return this;
    }

    /**
     * Loads a url, a path, a File, a Uri or a resource id. The callback, when not null and the
     * model is a non-empty url, gets the download progress and a final done at 100.
     */
    public GlideImageView load(Object model, @DrawableRes int placeholder, @Nullable ProgressCallback callback) {
        return load(model, placeholder, null, callback);
    }

    /**
     * A non-zero fallback is shown when the model is null. 0 for either resource means none.
     */
    public GlideImageView load(Object model, @DrawableRes int placeholder, @DrawableRes int fallback) {
        if (fallback != 0) {
            request().fallback(fallback);
        }
        return load(model, placeholder, null, null);
    }

    public GlideImageView load(Object model, @DrawableRes int placeholder,
                               @Nullable Transformation<Bitmap> transformation,
                               @Nullable ProgressCallback callback) {
        ImageLoader loader = getImageLoader();
        if (callback != null && model instanceof String && !TextUtils.isEmpty((String) model)) {
            ProgressRegistry.listeners.put((String) model, callback);
        }
        Transformation<Bitmap> tran = transformation;
        if (circle) {
            tran = tran == null ? new CircleCrop() : new MultiTransformation<>(tran, new CircleCrop());
        }
        loader.load(model, placeholder, tran);
        return this;
    }
}
