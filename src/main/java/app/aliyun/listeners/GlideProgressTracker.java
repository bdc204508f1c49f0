/*
 * Drives the activity's progressBar from image download progress callbacks. While a load is
 * running the bar is made visible and set to the reported percent; when finish is true it is
 * hidden with GONE. The byteCount and totalSize values are ignored.
 */
package app.aliyun.listeners;

import android.view.View;

import com.belroria.ifan.activity.test.TestGlideActivity;

import app.seltemex.image.net.ProgressCallback;

public final class GlideProgressTracker implements ProgressCallback {
    public final TestGlideActivity glideActivity;

    public GlideProgressTracker(TestGlideActivity glideActivity) {
        this.glideActivity = glideActivity;
    }

    @Override
    public final void onProgress(boolean finish, int percent, long byteCount, long totalSize) {
        if (finish) {
            this.glideActivity.progressBar.setVisibility(View.GONE);
        } else {

            this.glideActivity.progressBar.setVisibility(View.VISIBLE);
            this.glideActivity.progressBar.setProgress(percent);
        }
    }
}
