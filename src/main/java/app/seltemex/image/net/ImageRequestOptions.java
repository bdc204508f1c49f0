/*
 * Carries Glide request options and casts each chained result back to ImageRequestOptions, so
 * option calls keep this type. ImageRequestManager.setRequestOptions turns every default option
 * set into this type by building one with the empty constructor and then calling applyOptions. The
 * casts hold because the superclass methods return either this object or a clone of it, and a
 * clone keeps the runtime class.
 */
package app.seltemex.image.net;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Starts with the RequestOptions defaults, and applyOptions then copies another object's
     * settings in.
     */
    public ImageRequestOptions() {

    }

    /**
     * Used by ImageRequestManager.setRequestOptions to turn options of any other type into an
     * ImageRequestOptions.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions applyOptions(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * After lock, further changes throw unless autoClone was called, in which case they go to a
     * copy.
     */
    @Override
    @NonNull
    public ImageRequestOptions lock() {
        return (ImageRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Always passes true to transform(transformation, isRequired), the same as
        // ImageRequestBuilder.transform.
        return (ImageRequestOptions) super.transform(transformation);
    }


    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        // Goes through BaseRequestOptions.clone rather than Object.clone, so the options and
        // transformations are copied too.
        return (ImageRequestOptions) super.clone();
    }


    /**
     * Does the same as applyOptions. Options set in the argument replace the ones here, and the
     * others stay as they are.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestOptions) super.apply(options);
    }

    /**
     * Makes option calls on locked options return a changed clone instead of throwing.
     */
    @Override
    @NonNull
    public ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions useAnimationPool(boolean flag) {
        return (ImageRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Ranks loads that use these options against other pending loads.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.downsample(strategy);
    }

    /**
     * Applies to the disk cache only, and skipMemoryCache governs the memory cache.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * A different key gives a different cache key, so entries cached under the old key are not
     * reused.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions signature(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestOptions) super.set(option, value);
    }

    /**
     * The factor must lie between 0 and 1. For example, 0.25 on a 400 by 400 target loads a 100 by
     * 100 image.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions sizeMultiplier(@FloatRange (from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Sets the drawable that a failed load hands to its target.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions error(@DrawableRes int errorId) {
        return (ImageRequestOptions) super.error(errorId);
    }

    /**
     * Sets the drawable that a target shows while a load is in progress.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions placeholder(@DrawableRes int placeholderId) {
        return (ImageRequestOptions) super.placeholder(placeholderId);
    }

    /**
     * The optional transformations are skipped for resource types without a matching
     * transformation rather than failing the load.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    /**
     * This is a required crop, so a resource type it cannot transform fails the load.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    /**
     * Passing true skips the memory cache for these loads.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions skipMemoryCache(boolean flag) {
        return (ImageRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions override(int width, int height) {
        // Loads at this fixed size in pixels instead of the target's measured size.
        return (ImageRequestOptions) super.override(width, height);
    }
}
