package app.seltemex.image.net;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import b.d.a.h;
import b.d.a.i;
import b.d.a.j;
import b.d.a.n.b_2;
import b.d.a.n.c_2;
import b.d.a.n.g;
import b.d.a.r.a;
import b.d.a.r.d_2;

/**
 * Builder whose overrides delegate to h and cast the result back. The i, r, j, y and copy
 * overrides declare this class as their return type, so callers keep it without a cast. The others
 * return a and need one.
 */
public class ImageRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(@NonNull b.d.a.e_2 glide, @NonNull i manager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, manager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public h<TranscodeType> L(@Nullable d_2<TranscodeType> requestListener) {
        // K is cleared before D adds requestListener, which is the only difference between L and
        // D.
        this.K = null;
        super.D(requestListener);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull b.d.a.n.i.i strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.g(strategy);
    }

    @Override
    @CheckResult
    public h<TranscodeType> N(@Nullable Object model) {
        // The model is stored on this builder in place, with no copy, so callers may ignore the
        // returned value.
        this.J = model;
        this.N = true;
        return this;
    }

    @Override
    @CheckResult
    public h<TranscodeType> O(@Nullable String string) {
        // Same in-place store as N, for a String model.
        this.J = string;
        this.N = true;
        return this;
    }

    @Override
    @CheckResult
    public h<TranscodeType> D(@Nullable d_2<TranscodeType> requestListener) {
        super.D(requestListener);
        return this;
    }

    @Override
    @CheckResult
    public h<TranscodeType> M(@DrawableRes @Nullable @RawRes Integer drawableRes) {
        return (ImageRequestBuilder<TranscodeType>) super.M(drawableRes);
    }

    @CheckResult
    @Override
    @NonNull
    public h<TranscodeType> E_2(@NonNull a options) {
        return (ImageRequestBuilder<TranscodeType>) super.E_2(options);
    }

    @CheckResult
    @Override
    @NonNull
    public h<TranscodeType> Q(@NonNull j transitionOptions) {
        // Changes this builder in place and resets M to false.
        this.I = transitionOptions;
        this.M = false;
        return this;
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public a d() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    @CheckResult
    public a e_3() {
        // e_3 and clone are the same operation.
        return clone();
    }

    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }


    @CheckResult
    @Override
    @NonNull
    public a a(@NonNull a options) {
        // Merges the options through E_2, not through the superclass a.
        return (ImageRequestBuilder<TranscodeType>) super.E_2(options);
    }


    @Override
    @CheckResult
    @NonNull
    public a C(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.C(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public a s(@NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.s(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public a f(@NonNull Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public a h(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.h(strategy);
    }


    @Override
    @CheckResult
    @NonNull
    public a g(@NonNull b.d.a.n.i.i diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public a v(@NonNull b_2 decodeFormat) {
        return (ImageRequestBuilder<TranscodeType>) super.v(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public a u(@NonNull c_2 option, @NonNull Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.u(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public a w(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.w(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> i(@DrawableRes int errorId) {
        return (ImageRequestBuilder<TranscodeType>) super.i(errorId);
    }


    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> r(@DrawableRes int placeholderId) {
        return (ImageRequestBuilder<TranscodeType>) super.r(placeholderId);
    }


    @Override
    @CheckResult
    public ImageRequestBuilder<TranscodeType> j() {
        return (ImageRequestBuilder<TranscodeType>) super.j();
    }


    @Override
    @CheckResult
    @NonNull
    public a o() {
        return (ImageRequestBuilder<TranscodeType>) super.o();
    }


    @Override
    @CheckResult
    @NonNull
    public a m() {
        return (ImageRequestBuilder<TranscodeType>) super.m();
    }


    @Override
    @CheckResult
    @NonNull
    public a c() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }


    @Override
    @CheckResult
    @NonNull
    public a n() {
        return (ImageRequestBuilder<TranscodeType>) super.n();
    }


    @Override
    @CheckResult
    @NonNull
    public a x(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.x(flag);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> y(@NonNull g transformation) {
        // Always passes true to z, matching ImageRequestOptions.y.
        return (ImageRequestBuilder<TranscodeType>) z(transformation, true);
    }


    @Override
    @CheckResult
    @NonNull
    public a q(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.q(width, height);
    }
}
