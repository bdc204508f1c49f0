/*
 * Extends Glide's RequestBuilder so every chained call keeps the ImageRequestBuilder type.
 * ImageRequestManager.as creates these builders, and ImageLoader chains load, placeholder and
 * transform on one. Each override calls the superclass method and casts its result. The cast holds
 * because those methods return either this builder or a clone of it, and a clone keeps the runtime
 * class. Calls change the builder itself, so use copy or clone to get an independent builder.
 */
package app.seltemex.image.net;

import android.content.Context;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder whose overrides delegate to RequestBuilder and cast the result back to this class, so
 * callers keep it without a cast.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Called by ImageRequestManager.as with the manager itself and the class to transcode to, such
     * as Drawable.
     */
    public ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager manager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The listeners are cleared before requestListener is added, which is the only difference
        // between listener and addListener.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    /**
     * Decides which data and resources go to the disk cache. skipMemoryCache controls the memory
     * cache separately.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Stores the model without starting the request, because into is what starts it.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        // Same in-place store as load(Object), for a String model.
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Appends to the existing listeners, while listener replaces them.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * An int resource id boxes to Integer, so this overload is chosen over load(Object).
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer drawableRes) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawableRes);
    }

    /**
     * Copies onto this builder the options that are set in the given object. Options it leaves
     * unset keep their current values here.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Changes this builder in place and clears the default-transition flag.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Returns clone(), so the two builders can then be changed separately.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> copy() {
        return clone();
    }

    /**
     * This is a required transformation, so the load fails for a resource type with no matching
     * transformation. optionalCenterInside skips that type instead.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    /**
     * Returns a new builder of the same runtime class, which is why the cast holds.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    /**
     * Ranks this load against other pending loads, and a higher priority starts sooner.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Sets the class that the data is decoded into before it is transcoded to TranscodeType.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * Chooses how the decoded image is scaled down toward the target size.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }


    /**
     * Mixes the key into the cache key, so a different key misses entries cached under the old
     * one.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(key);
    }

    /**
     * Stores value under option for decoders to read. Setting the same option again replaces the
     * value.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * Scales the target size by this factor, which must lie between 0 and 1. For example, 0.5 on a
     * 200 by 100 target loads a 100 by 50 image.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * A failed load passes this drawable to the target's onLoadFailed, such as DrawableTarget in
     * ImageLoader.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(@DrawableRes int errorId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(errorId);
    }


    /**
     * ImageLoader sets this when defRes is non-zero, and it reaches DrawableTarget.onLoadStarted.
     */
    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholderId);
    }


    /**
     * This is a required transformation. optionalFitCenter skips resource types that have no
     * matching transformation.
     */
    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }


    /**
     * This is a required crop that fills the target. optionalCenterCrop is the form that ignores
     * resource types without a matching transformation.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }


    /**
     * Passing true bypasses the memory cache for this load. The disk cache still follows
     * diskCacheStrategy.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Always passes true to transform(transformation, isRequired), matching ImageRequestOptions.transform.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }


    /**
     * Loads at this fixed pixel size instead of the target's measured size, for example
     * override(300, 200).
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }
}
