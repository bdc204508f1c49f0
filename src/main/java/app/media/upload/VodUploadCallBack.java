/*
 * Receives start, progress, completion and cancel events from an ffmpeg job, which the log calls
 * synthesis. It mirrors each one in the activity's progress dialog through
 * DivMediaUploadActivity.updateProgressDialog: 0 at start, the reported value during progress, and
 * -1 to close. On completion it shows a frame of videoPath and switches the screen into its upload
 * layout. It also fills the file name field and points media.path at the output file.
 */
package app.media.upload;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.storage.StorageUtils;
import app.log.Logger2;

import com.coder.ffmpeg.call.CommonCallBack;
import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;

public class VodUploadCallBack extends CommonCallBack {

    public final DivMediaUploadActivity activity;

    public final String videoPath;

    public VodUploadCallBack(DivMediaUploadActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }

    @Override
    public void onStart() {
        Logger2.d(activity.TAG,"onStart;" + Thread.currentThread().getName());
        DivMediaUploadActivity.updateProgressDialog(activity, 0);
    }

    @Override
    public void onProgress(int progress) {
        Logger2.d(activity.TAG,"合成进度:" + progress + ";" + Thread.currentThread().getName());
        // 合成中
        DivMediaUploadActivity.updateProgressDialog(activity, progress);
    }

    @Override
    public void onComplete() {
        Logger2.d(activity.TAG,"onComplete;" + Thread.currentThread().getName());
        // 要先通知ui，再去关闭解码进度框
        DivMediaUploadActivity.updateProgressDialog(activity, 100);
        DivMediaUploadActivity.updateProgressDialog(activity, -1);
        ((RequestBuilder) Glide.with(activity).asBitmap().centerInside()).load(videoPath).into(activity.mediaImage);
        activity.titleItem.setVisibility(View.VISIBLE);
        activity.fileNameItem.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.VISIBLE);
        activity.tvUploadingTip.setVisibility(View.VISIBLE);
        activity.uploadSeekBar.setVisibility(View.VISIBLE);
        // The picker row and the send tip are hidden once a processed file exists.
        activity.behindChoiceItem.setVisibility(View.GONE);
        activity.sendTipView.setVisibility(View.GONE);
        activity.fileNameItem.setEdittextStr(StorageUtils.getFileName(videoPath));
        // From here on, the activity's media refers to the processed file rather than the one
        // first picked.
        activity.media.path = videoPath;
    }

    @Override
    public void onCancel() {
        Logger2.d(activity.TAG,"用户取消;" + Thread.currentThread().getName());
        // Cancelling only closes the dialog; the layout is left as it was before the job.
        DivMediaUploadActivity.updateProgressDialog(activity, -1);
    }
}
