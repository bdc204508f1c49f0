package app.seltemex.image.net;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.d.a.h;
import b.d.a.i;
import b.d.a.o.m;

public class ImageRequestManager extends i {

    public ImageRequestManager(@NonNull b.d.a.e_2 glide, @NonNull b.d.a.o.h lifecycle, @NonNull m requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> h<ResourceType> j(@NonNull Class<ResourceType> resourceClass) {
        // Every builder made by this manager is an ImageRequestBuilder. The casts in l, k and m
        // depend on this.
        return new ImageRequestBuilder<>(a, this, resourceClass, b_4);
    }

    @NonNull
    @CheckResult
    @Override
    public h k() {
        return (ImageRequestBuilder) super.k();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> l() {
        return (ImageRequestBuilder<Drawable>) j(Drawable.class);
    }

    @NonNull
    @CheckResult
    @Override
    public h m() {
        return (ImageRequestBuilder) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public h<Drawable> o(@Nullable String model) {
        // Starts from l() and sets the model in place on that new builder.
        return l().N(model);
    }

    @Override
    public void r(@NonNull b.d.a.r.e_2 requestOptions) {
        // Options that are not already ImageRequestOptions are wrapped in a new instance before
        // they reach super.r.
        if (requestOptions instanceof ImageRequestOptions) {
            super.r(requestOptions);
        } else {
            super.r(new ImageRequestOptions().applyOptions(requestOptions));
        }
    }

}
