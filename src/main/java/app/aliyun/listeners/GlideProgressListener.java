/*
 * Drives the activity's secondProgressBar from image download progress callbacks. While a load is
 * in progress the bar is shown and set to the reported percent; once finish is true it is set to
 * GONE, which also frees its layout space. The byte counts are not used.
 */
package app.aliyun.listeners;

import android.view.View;

import com.belroria.ifan.activity.test.TestGlideActivity;

import app.seltemex.image.net.ProgressCallback;

public final class GlideProgressListener implements ProgressCallback {
    public final TestGlideActivity glideActivity;

    public GlideProgressListener(TestGlideActivity glideActivity) {
        this.glideActivity = glideActivity;
    }

    @Override
    public final void onProgress(boolean finish, int percent, long byteCount, long totalSize) {
        if (finish) {
            this.glideActivity.secondProgressBar.setVisibility(View.GONE);
        } else {

            this.glideActivity.secondProgressBar.setVisibility(View.VISIBLE);
            this.glideActivity.secondProgressBar.setProgress(percent);
        }
    }
}
