/*
 * Reacts to the stages of a media compose job run through the ffmpeg callback base class, logging
 * each stage with the current thread name. When composing completes, it points the activity's
 * local media at the composed output and hands the stored media, file name and category to the
 * activity's upload step. Progress ticks keep a processing message on screen.
 */
package app.media.upload;

import com.coder.ffmpeg.call.CommonCallBack;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.picture.lib.entity.LocalMedia;

import app.log.Logger2;

// 媒体合成回调
public class ComposeCallback extends CommonCallBack {
    public final String composedPath;
    public final LocalMedia media;
    public final String fileName;
    public final String category;
    public final NetUploadMediaActivity activity;

    public ComposeCallback(NetUploadMediaActivity activity, String composedPath, LocalMedia media, String fileName, String category) {
        this.activity = activity;
        this.composedPath = composedPath;
        this.media = media;
        this.fileName = fileName;
        this.category = category;
    }

    @Override
    public void onComplete() {
        Logger2.d(activity.TAG, "onComplete;" + Thread.currentThread().getName());
        // The path is switched before uploadMedia runs, so anything reading activity.localMedia
        // during the upload finds the composed file.
        activity.localMedia.path = composedPath;
        activity.uploadMedia(media, fileName, category);
    }

    @Override
    public void onCancel() {
        Logger2.d(activity.TAG, "\u7528\u6237\u53d6\u6d88;" + Thread.currentThread().getName());

    }

    @Override
    public void onProgress(int progress) {
        Logger2.d(activity.TAG, "\u5408\u6210\u8fdb\u5ea6:" + progress + ";" + Thread.currentThread().getName());
        // Code 200 opens the loading dialog on the first tick. Later ticks only swap its message,
        // so repeated progress calls do not stack dialogs.
        new UploadUiUpdater(activity).showUploadStatus(200, activity.getString(R.string.language_processing));
    }

    @Override
    public void onStart() {
        Logger2.d(activity.TAG, "onStart;" + Thread.currentThread().getName());

    }
}
