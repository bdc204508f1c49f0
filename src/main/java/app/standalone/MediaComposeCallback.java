/*
 * Receives callbacks from an FFmpeg run and hands its output to the upload-media activity. Each
 * progress report shows the upload dialog with a processing text. Completion repoints the media
 * entry to the output path, shows the dialog with 0 and an empty text, and starts the upload.
 * Cancel and start are only logged.
 */
package app.standalone;

import com.coder.ffmpeg.call.CommonCallBack;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneUploadMediaActivity;
import com.belroria.picture.lib.entity.LocalMedia;

import app.log.Logger2;

public class MediaComposeCallback extends CommonCallBack {
    public final StandAloneUploadMediaActivity activity;
    public final LocalMedia media;
    public final String outputPath;

    public MediaComposeCallback(StandAloneUploadMediaActivity activity, LocalMedia media, String outputPath) {
        this.activity = activity;
        this.media = media;
        this.outputPath = outputPath;
    }

    @Override
    public void onCancel() {
        Logger2.d(activity.TAG, "用户取消;" + Thread.currentThread().getName());
    }

    @Override
    public void onComplete() {
        Logger2.d(activity.TAG, "onComplete;" + Thread.currentThread().getName());
        // media.path is set before uploadMedia so that the upload receives outputPath.
        media.path = outputPath;
        activity.showUploadDialog(0,"");
        activity.uploadMedia(media);
    }

    @Override
    public void onProgress(int progress) {
        Logger2.d(activity.TAG, "合成进度:" + progress + ";" + Thread.currentThread().getName());
        // The numeric progress is only logged; the dialog gets the same arguments on every call.
        activity.showUploadDialog(200, activity.getString(R.string.language_processing));
    }

    @Override
    public void onStart() {
        Logger2.d(activity.TAG, "onStart;" + Thread.currentThread().getName());
    }
}
