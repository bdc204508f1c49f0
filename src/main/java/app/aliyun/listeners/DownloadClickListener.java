/*
 * Click handler that rebuilds the activity's media downloader. It stops and releases any existing
 * downloader, creates a new one with the download directory and its prepared, progress, error and
 * completion listeners, then returns early when the activity holds no play authorization.
 */
package app.aliyun.listeners;

import android.view.View;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.player.source.VidAuth;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.storage.StorageUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final TestAliYunActivity activity;

    public DownloadClickListener(TestAliYunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The previous downloader is stopped and released before the field is overwritten, so it
        // is not left running once its reference is replaced.
        if (activity.downloader != null) {
            activity.downloader.stop();
            activity.downloader.release();
        }
        activity.downloader = AliDownloaderFactory.create(activity.getApplicationContext());
        activity.downloader.setSaveDir(StorageUtils.getDownloadDir());
        activity.downloader.setOnPreparedListener(new MediaPreparedListener(activity));
        activity.downloader.setOnProgressListener(new MediaDownloadProgressListener(activity));
        activity.downloader.setOnErrorListener(new MediaErrorListener(activity));
        activity.downloader.setOnCompletionListener(new MediaCompletionListener(activity));
        // The new downloader is fully configured even without a play authorization; only the steps
        // below are skipped.
        if (activity.playAuth == null) {
            return;
        }
        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(null);
        activity.playAuth.reset();
        //到这里必然抛出空指针异常
        throw null;
    }
}
