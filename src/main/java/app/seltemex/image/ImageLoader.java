/*
 * Loads an image model into an ImageView through an ImageRequestBuilder<Drawable> and reports
 * completion to the ProgressRegistry callback registered for the image's URL. The constructor
 * takes the builder from CommonUtils.getComponent using the view's context. load then sets the
 * model, an optional placeholder and an optional transformation, and starts the request with a
 * DrawableTarget. That target shows the placeholder when loading starts and the image or error
 * drawable when it ends. On either end it sends a final 100% progress and removes that URL's
 * callback.
 */
package app.seltemex.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.CommonUtils;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import app.seltemex.image.net.ImageRequestBuilder;
import app.seltemex.image.net.ProgressCallback;
import app.seltemex.image.net.ProgressRegistry;

import java.lang.ref.WeakReference;

public class ImageLoader {

    /**
     * Set only when load gets a String model. DrawableTarget reads it when a callback fires, not
     * when load ran, so the ProgressRegistry lookup uses the latest String passed to load.
     */
    public String imageUrl;
    public WeakReference<ImageView> imageView;
    public ImageRequestBuilder<Drawable> request;

    public ImageLoader(ImageView imageView) {

        this.imageView = new WeakReference<>(imageView);
        this.request = CommonUtils.getComponent(getImageView() != null ? getImageView().getContext() : null).asDrawable();
    }

    /**
     * Rebuilds the builder if request was set to null, using the view's context, or null if the
     * view is gone. The raw return type drops the Drawable parameter.
     */
    public ImageRequestBuilder getRequest() {
        if (this.request == null) {
            this.request = CommonUtils.getComponent(getImageView() != null ? getImageView().getContext() : null).asDrawable();
        }

        return request;
    }

    public ImageView getImageView() {
        return imageView != null ? imageView.get() : null;
    }

    /**
     * A defRes of 0 means no placeholder, and a null tran means no transformation. A non-String
     * model such as a resource id still loads but leaves imageUrl unchanged.
     */
    public ImageLoader load(Object rid, @DrawableRes int defRes, Transformation<Bitmap> tran) {
        if (rid instanceof String) {
            this.imageUrl = (String) rid;
        }
        // load changes the builder in place and returns it, so its result need not be reassigned.
        this.request.load(rid);

        if (defRes != 0) {
            this.request = this.request.placeholder(defRes);
        }
        if (tran != null) {
            this.request = this.request.transform(tran);
        }

        // The target wraps the view as it is at this moment. The request starts here, and the same
        // loader is returned for chaining.
        this.request.into(new DrawableTarget(getImageView()));
        return this;
    }

    public class DrawableTarget extends DrawableImageViewTarget {

        public DrawableTarget(ImageView imageView) {
            super(imageView);
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Sends done with 100% and zero byte counts, then drops the callback so that a later
            // ProgressNotifier for this URL finds nothing.
            ProgressCallback callback = ProgressRegistry.getListener(imageUrl);
            if (callback != null) {
                callback.onProgress(true, 100, 0, 0);
                ProgressRegistry.removeListener(imageUrl);
            }
            super.onResourceReady(resource, transition);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Reports the same final progress as a success does, so the callback cannot tell a
            // failure from a finished load.
            ProgressCallback callback = ProgressRegistry.getListener(imageUrl);
            if (callback != null) {
                callback.onProgress(true, 100, 0, 0);
                ProgressRegistry.removeListener(imageUrl);
            }
            // setResource(null) clears the held drawable before the error drawable, which may be
            // null, is set directly on the view.
            setResource(null);
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // Clears any earlier image and shows the placeholder, which is null when no
            // placeholder was set.
            setResource(null);
            view.setImageDrawable(placeholder);
        }

    }
}
