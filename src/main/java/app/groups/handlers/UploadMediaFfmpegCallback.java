/*
 * Relays FFmpeg command events to GroupUploadMediaActivity. Start and cancel are only logged with
 * the current thread name, progress below 100 is forwarded to sectorCallback, and completion
 * forwards 100.
 */
package app.groups.handlers;

import app.log.Logger2;
import com.coder.ffmpeg.call.CommonCallBack;
import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;

/**
 * FFmpeg 命令回调
 */
public class UploadMediaFfmpegCallback extends CommonCallBack {
    public final GroupUploadMediaActivity activity;

    @Override
    public void onCancel() {
        Logger2.d(activity.TAG, "用户取消;" + Thread.currentThread().getName());
    }

    @Override
    public void onComplete() {
        Logger2.d(activity.TAG, "onComplete;" + Thread.currentThread().getName());
        activity.sectorCallback(100);
    }

    @Override
    public void onProgress(int progress) {
        Logger2.d(activity.TAG, "合成进度:" + progress + ";" + Thread.currentThread().getName());
        // A progress of 100 is held back so that sectorCallback(100) comes only from onComplete;
        // e.g. progress 99 is forwarded, 100 is not.
        if (progress < 100) {
            activity.sectorCallback(progress);
        }
    }

    @Override
    public void onStart() {
        Logger2.d(activity.TAG, "onStart;" + Thread.currentThread().getName());
    }
    public UploadMediaFfmpegCallback(GroupUploadMediaActivity activity) {
        this.activity = activity;
    }
}
