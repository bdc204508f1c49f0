/*
 * Receives progress steps from the FTP upload and mirrors them on the upgrade activity. The
 * uploading and uploadProgress fields are written on the calling thread, while every view change
 * is posted to the main handler. Progress from 1 to 99 updates the tip text and seek bar, a
 * connect or upload failure shows the failure, and success shows the finished state after one
 * second.
 */
package app.ui.device.setup;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.SystemUpgradeActivity;

import ftp.client.callback.FtpProgressCallback;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import java.text.DecimalFormat;

public class UploadProgressListener implements FtpProgressCallback {

    public final SystemUpgradeActivity activity;

    public UploadProgressListener(SystemUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String currentStep, long percentage, long bytes) {
        // Set to true on every callback, failure and success steps included; the posted runnables
        // below set it back to false.
        activity.uploading = true;
        Logger2.d("SystemUpgradeActivity", Thread.currentThread().getName() + ";currentStep=" + currentStep
                + ";percentage=" + percentage);
        activity.uploadProgress = percentage;

        // Zero and 100 skip this update, so the bar never reaches 100 here; the success branch
        // sets it.
        if (percentage != 0 && percentage < 100) {
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The buffer is made once and cleared before each use so text does not pile up
                    // across updates.
                    if (activity.buffer == null) {
                        activity.buffer = new StringBuffer();
                    }
                    activity.buffer.setLength(0);
                    activity.buffer.append(CommonUtils.getFormattedString(R.string.upload_media_tip, String.valueOf(percentage))
                            + "%      ");
                    // Integer division by 1024 with grouping. For example, 2345678 bytes shows as
                    // 2290.
                    activity.buffer.append(new DecimalFormat("##,###,####")
                            .format(bytes / 1024L));
                    activity.buffer.append("KB");
                    Logger2.d("SystemUpgradeActivity", "uploadStr=" + activity.buffer.toString());
                    activity.tvUploadingTip.setText(activity.buffer.toString());
                    // The long percentage is cast to int for the seek bar.
                    activity.seekBarUpload.setProgress((int) percentage);
                }
            });
        }

        // A failed connection or transfer ends the upload with the failure shown.
        if (currentStep.equals("FTP_CONNECT_FAIL") || currentStep.equals("FTP_UPLOAD_FAIL")) {
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    activity.uploading = false;
                    activity.tvUploadingTip.setText(CommonUtils.getString2(R.string.upload_fail));
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_fail));
                }
            });
        }

        if (currentStep.equals("FTP_UPLOAD_SUCCESS")) {
            // Success is shown after 1000 ms, and the bar is set to 100 here because the progress
            // branch above stops at 99.
            BaseApplication.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.uploading = false;
                    activity.tvUploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
                    activity.seekBarUpload.setProgress(100);
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.upload_file_success_not_interrupt_power));

                }
            }, 1000);

        }
    }
}
