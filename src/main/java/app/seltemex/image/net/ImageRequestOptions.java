package app.seltemex.image.net;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import b.d.a.n.b_2;
import b.d.a.n.c_2;
import b.d.a.n.g;
import b.d.a.r.a;

/**
 * Each override delegates to the superclass and casts the result back to ImageRequestOptions, so
 * the cast fails if the superclass returns some other object.
 */
public final class ImageRequestOptions extends b.d.a.r.e_2 implements Cloneable {

    public ImageRequestOptions() {

    }

    /**
     * Used by ImageRequestManager.r to turn options of any other type into an ImageRequestOptions.
     */
    @CheckResult
    @NonNull
    public ImageRequestOptions applyOptions(@NonNull a<?> options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public a l() {
        x = true;
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestOptions y(@NonNull g transformation) {
        // Always passes true to z, the same as ImageRequestBuilder.y.
        return (ImageRequestOptions) z(transformation, true);
    }


    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Goes through e_3 rather than Object.clone, so clone and e_3 share one path.
        return (ImageRequestOptions) super.e_3();
    }

    @Override
    @CheckResult
    public a e_3() {
        return (ImageRequestOptions) super.e_3();
    }


    @Override
    @CheckResult
    @NonNull
    public a a(@NonNull a options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public a b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public a C(boolean flag) {
        return (ImageRequestOptions) super.C(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public a s(@NonNull Priority priority) {
        return (ImageRequestOptions) super.s(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public a f(@NonNull Class resourceClass) {
        return (ImageRequestOptions) super.f(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public a h(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.h(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public a g(@NonNull b.d.a.n.i.i diskCacheStrategy) {
        return (ImageRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public a v(@NonNull b_2 decodeFormat) {
        return (ImageRequestOptions) super.v(decodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public a u(@NonNull c_2 option, @NonNull Object value) {
        return (ImageRequestOptions) super.u(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public a w(@FloatRange (from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestOptions) super.w(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public a i(@DrawableRes int errorId) {
        return (ImageRequestOptions) super.i(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public a r(@DrawableRes int placeholderId) {
        return (ImageRequestOptions) super.r(placeholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public a o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    @CheckResult
    @NonNull
    public a m() {
        return (ImageRequestOptions) super.m();
    }

    @Override
    @CheckResult
    @NonNull
    public a c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    @CheckResult
    @NonNull
    public a n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    @CheckResult
    @NonNull
    public a x(boolean flag) {
        return (ImageRequestOptions) super.x(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public a q(int width, int height) {
        return (ImageRequestOptions) super.q(width, height);
    }
}
