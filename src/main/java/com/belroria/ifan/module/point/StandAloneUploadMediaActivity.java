/*
 * Shows one local media item passed in the intent extras, lets the user preview it, and sends it
 * to a device over FTP. The send button runs the whole upload in an RxJava task on an IO thread:
 * it connects, and for one device type it first downscales the image or video, then uploads.
 * Progress, errors and success are posted back to the UI through the application's main-thread
 * handler. The volatile uploading flag is shared by the send button, the back handling and the
 * upload callbacks. initData and initEvent use the views that initView finds, so initView must run
 * first.
 */
package com.belroria.ifan.module.point;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.base.BaseViewPresenter;
import app.config.HostConfig;
import app.storage.StorageUtils;
import app.standalone.FfmpegCommandRunner;
import app.standalone.FinishOnResultObserver;
import app.standalone.UploadDisconnectTask;
import app.seltemex.alert.ItemCallback;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import ftp.client.FtpClientManager;
import ftp.client.callback.FtpProgressCallback;
import app.log.Logger2;
import app.suite.common.ui.dialog.LoadingDialog;
import app.util2.ToastUtils;
import app.util.CommonUtils;

import com.coder.ffmpeg.utils.FFmpegUtils;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.picture.lib.PictureSelector;
import com.belroria.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StandAloneUploadMediaActivity extends BaseView {

    /**
     * Starting value for the upload timing and byte counters declared further down.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * Filled lazily by connectFtp from the FTP manager's shared instance; uploadMedia uses it
     * without a null check of its own.
     */
    public FtpClientManager ftpClient = null;
    public TextView uploadingTip;
    public SeekBar uploadProgress;
    public ImageView mediaPreview;
    public CustomItemView categoryItem;
    public CustomItemView mediaTitleItem;
    public CustomItemView fileNameItem;
    public Button sendButton;
    public ImageView iv_video_logo;
    /**
     * Read from the intent in initData. The image scaling step may point its path at a newly
     * written scaled copy before the upload.
     */
    public LocalMedia selectedMedia;
    public FspAlertView alertView;
    /**
     * Set true when send starts an upload and false again after success or failure. Back navigation
     * and the send button both check it.
     */
    public volatile boolean uploading = false;
    /**
     * Remote folder chosen by MIME type in uploadMedia; it keeps its earlier value, null at first,
     * when the MIME type is empty.
     */
    public String remoteDir = null;
    public Disposable uploadDisposable = null;
    /**
     * Reused for every progress update; it is cleared before each one so that only the current
     * line is shown.
     */
    public StringBuffer progressText = null;
    public LoadingDialog progressDialog = null;

    /**
     * Device name from the second intent extra. Only the iFAN2 name turns on downscaling before
     * the upload.
     */
    public String deviceType = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_media;
    }

    @Override
    public BaseViewPresenter getPresenter() {
        return null;
    }

    @Override
    public Object getContract() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        uploadingTip = (TextView) findViewById(R.id.tv_uploading_tip);
        uploadProgress = (SeekBar) findViewById(R.id.seekBar_upload);
        mediaPreview = (ImageView) findViewById(R.id.iv_media);
        categoryItem = (CustomItemView) findViewById(R.id.upload_category);
        mediaTitleItem = (CustomItemView) findViewById(R.id.upload_media_title);
        fileNameItem = (CustomItemView) findViewById(R.id.upload_file_name);
        sendButton = (Button) findViewById(R.id.upload_send);
        iv_video_logo = (ImageView) findViewById(R.id.iv_video_logo);

        //去掉文件名
        fileNameItem.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData(Bundle saveIns) {
        selectedMedia = getIntent().getParcelableExtra("ACTIVITY_START_PARAM");
        deviceType = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
        // Without a media item, the toolbar, titles, row visibility and preview are all left as
        // the layout defines them.
        if(selectedMedia == null){
            return;
        }
        Logger2.d(TAG, "initData="+selectedMedia.toString());

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        // While no upload is running, back simply closes the screen. During an upload it asks the
        // user to confirm first.
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!uploading) {
                    finish();
                } else {
                    showCancelAlert();
                }
            }
        });

        // A MIME type containing "image" gets the picture title and hides the video logo. Any
        // other non-empty type is treated as a video. An empty type changes neither the title nor
        // the logo.
        if(!TextUtils.isEmpty(selectedMedia.getMimeType())){
            if(selectedMedia.getMimeType().contains("image")){
                setToolbalTitle(CommonUtils.getString2(R.string.send_pic_title),
                        View.VISIBLE);
                iv_video_logo.setVisibility(View.GONE);
            }else {
                setToolbalTitle(CommonUtils.getString2(R.string.send_video_title),
                        View.VISIBLE);
                iv_video_logo.setVisibility(View.VISIBLE);
            }
        }

        // Upload type 1 hides the category and title rows, and every other type shows them.
        if (selectedMedia.uploadType == 1) {
            categoryItem.setVisibility(View.GONE);
            mediaTitleItem.setVisibility(View.GONE);
        } else {
            categoryItem.setVisibility(View.VISIBLE);
            mediaTitleItem.setVisibility(View.VISIBLE);
        }

        sendButton.setText(CommonUtils.getString2(R.string.send));

        ((RequestBuilder) Glide.with(this).asBitmap()
                .centerInside())
                .load(selectedMedia.path)
                .into(mediaPreview);
    }

    @Override
    public void initEvent() {
        mediaPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedMedia == null){
                    return;
                }

                // Type 1 opens the picture selector's preview with a single-item list. Types 2 and
                // 3 both open the path with FileOpener. Any other value ignores the tap.
                int replyType = FtpReplyChecker.getMediaType(selectedMedia.getMimeType());
                switch (replyType){
                    case 1:
                        List<LocalMedia> mediaList = new ArrayList<>();
                        mediaList.add(selectedMedia);

                        PictureSelector.create(StandAloneUploadMediaActivity.this)
                                .themeStyle(R.style.picture_fsp_style)
                                .openExternalPreview(0, mediaList);
                        break;
                    case 2:
                        FileOpener videoOpener = new FileOpener(StandAloneUploadMediaActivity.this);
                        videoOpener.open(selectedMedia.path);
                        break;
                    case 3:
                        FileOpener fileOpener = new FileOpener(StandAloneUploadMediaActivity.this);
                        fileOpener.open(selectedMedia.path);
                        break;
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while a send is running only shows a toast, so two uploads cannot
                // start at once.
                if (uploading) {
                    ToastUtils.show(StandAloneUploadMediaActivity.this, CommonUtils.getString2(R.string.uploading));
                    return;
                }
                // The flag is set on the main thread before the task is created, so a tap that
                // arrives while the task is still connecting is already rejected.
                uploading = true;
                // The task never emits, so the empty consumer below receives nothing. Results are
                // reported only through showUploadError and the FTP progress callback.
                uploadDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        Logger2.d(TAG, "upload_send." + selectedMedia.toString());
                        try {
                            // connectFtp catches its own IOException, so a failed connection shows
                            // up only when uploadMedia tries to use the client.
                            connectFtp();

                            boolean needCompress = false;
                            // Downscaling applies only to the iFAN2 device. A null device type
                            // throws at this line, and the catch below reports it as an upload
                            // failure.
                            if (!deviceType.isEmpty() &&
                                    deviceType.equals(Constant.iFanDeviceName.iFAN2.toString())) {

                                float bmpWidth = selectedMedia.width;
                                float bmpHeight = selectedMedia.height;
                                float destWidth = 2048.0f;
                                float destHeight = 2048.0f;
                                // Both sides are scaled by the smaller of the two ratios, so the
                                // aspect ratio is kept and the longer side becomes 2048. Example:
                                // for 4096x3072, widthScale is 0.5 and heightScale is 0.667; 0.5
                                // wins, giving 2048x1536. Media whose sides are both at most 2048
                                // keeps its size.
                                if (selectedMedia.width > 2048 || selectedMedia.height > 2048) {
                                    float widthScale = destWidth / bmpWidth;
                                    float heightScale = destHeight / bmpHeight;
                                    if (heightScale < widthScale) {
                                        widthScale = heightScale;
                                    }
                                    destWidth = bmpWidth * widthScale;
                                    destHeight = bmpHeight * widthScale;

                                    // A positive duration marks the item as a video. The scaled
                                    // output keeps the source file name but goes in the app's
                                    // storage directory.
                                    if (selectedMedia.duration > 0) {
                                        int index = selectedMedia.path.lastIndexOf("/");
                                        String displayName = selectedMedia.path.substring(index + 1, selectedMedia.path.length());
                                        String outPath = StorageUtils.getDirectoryPath() + displayName;

                                        //resize;
                                        showUploadDialog(200, getString(R.string.language_processing));
                                        String[] srcCmd = FFmpegUtils.videoScale(selectedMedia.path, outPath, (int)destWidth, (int)destHeight);
                                        FfmpegCommandRunner ffmpegCommandRunner = new FfmpegCommandRunner(StandAloneUploadMediaActivity.this, srcCmd, outPath);
                                        Thread cmdThread = new Thread(ffmpegCommandRunner);
                                        cmdThread.start();
                                        needCompress = true;

                                    } else { //image
                                        // An image is decoded to fit the target bounds, saved as a
                                        // PNG named by the current time, and its path replaces the
                                        // media path so that uploadMedia sends the smaller copy.
                                        Bitmap thumbBmp = null;
                                        thumbBmp = CommonUtils.decodeScaledBitmap(selectedMedia.path, (int) destWidth, (int) destHeight);

                                        if (thumbBmp != null) {
                                            try {
                                                String fileName = StorageUtils.getDirectoryPath() + System.currentTimeMillis() + ".png";
                                                //cover local media data;
                                                File jpegFile = new File(fileName);
                                                // If a file with that name already exists, nothing
                                                // is written and the original path is kept.
                                                if (!jpegFile.exists()) {
                                                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                                                    // For PNG the quality argument of 100 is ignored,
                                                    // because the format is lossless.
                                                    thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                                                    byte[] bytes = outStream.toByteArray();
                                                    CommonUtils.writeBytesToFile(bytes, fileName);
                                                    selectedMedia.path = fileName;

                                                    Logger2.d(TAG, "save picture thumbnail success...");
                                                }
                                            } catch (Exception e) {

                                                // A failed save is only logged. The upload then goes
                                                // ahead with whatever path the media holds at this
                                                // point.
                                                Logger2.d(TAG, "save picture thumbnail " + e.getMessage());
                                            }
                                        } else {
                                            // When decoding fails, the original file is uploaded
                                            // at full size.
                                            Logger2.d(TAG, "BitmapDrawable.code=null");

                                        }
                                    }
                                }
                            }
                            //start upload;
                            if(!needCompress) {
                                // Only non-video items reach this point, because the video branch
                                // sets needCompress and starts no upload here.
                                uploadMedia(selectedMedia);
                            }
                        } catch (Exception e) {
                            // Any exception from connecting, scaling or starting the upload clears
                            // the uploading flag and shows the failure toast.
                            e.printStackTrace();
                            showUploadError();
                        }

                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                //nothing;
                            }
                        });


            }
        });
    }

    /**
     * Gets the shared FTP client once, then connects with the configured host and a fixed port and
     * credentials. Later calls connect again only when the client reports that it is not
     * connected.
     */
    public final void connectFtp() {
        try {
            if (ftpClient == null) {
                ftpClient = FtpClientManager.getInstance();
                String host = HostConfig.getHost(BaseApplication.getInstance());
                ftpClient.setConnectionInfo(host, 2425, "admin", "admin");
                ftpClient.connect();
            } else {
                if (!ftpClient.isConnected()) {
                    String host = HostConfig.getHost(BaseApplication.getInstance());
                    ftpClient.setConnectionInfo(host, 2425, "admin", "admin");
                    ftpClient.connect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any existing alert is dismissed and replaced, so each call shows a newly built dialog.
     */
    public final void showCancelAlert() {
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }
        if (alertView == null) {
            alertView = new FspAlertView(getString(R.string.disconnect_upload_cancle_tip),
                    null,
                    CommonUtils.getString2(R.string.cancle),
                    new String[]{CommonUtils.getString2(R.string.give_up)},
                    null,
                    this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object o, int position) {
                    // Position 0 is the give-up button. It runs UploadDisconnectTask on an IO
                    // thread and hands the result to FinishOnResultObserver on the main thread.
                    // Other positions only close the alert.
                    if (position == 0) {
                        Observable.create(new UploadDisconnectTask(StandAloneUploadMediaActivity.this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FinishOnResultObserver(StandAloneUploadMediaActivity.this));
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes a visible alert, and otherwise asks for confirmation during an upload.
        // Both cases return without calling super, so the default back handling does not run. When
        // neither applies, the key goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (alertView != null) {
                    if (alertView.isShowing()) {
                        alertView.dismiss();
                        return false;
                    }

                }
                if (uploading) {
                    showCancelAlert();
                    return false;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Start of the current transfer, in milliseconds; uploadMedia resets it before each upload.
     */
    public long startTime = DEFAULT_VALUE;
    /**
     * Sum of the byte increments reported by progress callbacks. It is not reset between uploads,
     * and only the main thread updates it.
     */
    public long uploadedBytes = DEFAULT_VALUE;

    /**
     * Sends the media file to the folder chosen by MIME type. Progress and results arrive in the
     * callback, which may run on a thread other than the main one; UI work is therefore posted to
     * the main handler.
     */
    public final void uploadMedia(LocalMedia media) {
        try {
            if(!TextUtils.isEmpty(media.getMimeType())){
                if(media.getMimeType().contains("image")){
                    remoteDir = "/pointPicFile";
                }else {
                    remoteDir = "/pointFile";
                }
            }

            startTime = System.currentTimeMillis();

            Logger2.d(TAG, "startTime="+media.path);


            ftpClient.uploadFile(new File(media.path), remoteDir,
                    new FtpProgressCallback() {
                @Override
                public void onProgress(String currentStep, final long percentage1,final long increment) {

                    // The flag is set again on every callback, so back handling keeps asking for
                    // confirmation while bytes are still moving.
                    uploading = true;
                    Logger2.d(TAG,
                            "" + Thread.currentThread().getName() + ";"
                                    + "currentStep=" + currentStep +
                                    ";" + "percentage=" + percentage1);

                    // Only values strictly between 0 and 100 update the UI. The final 100 percent
                    // is set by the success step.
                    if (percentage1 != 0 && percentage1 < 100) {
                        BaseApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadedBytes += increment;
                                long nowTime = System.currentTimeMillis();
                                // Elapsed time in whole seconds, raised to a minimum of 1 so that
                                // the rate below never divides by zero. For example, 2500 ms gives
                                // 2 and 400 ms gives 1.
                                Long s = (nowTime - startTime) / 1000;
                                if(s == 0){
                                    s = 1L;
                                }

                                Logger2.d(TAG, "nowTime=" + nowTime);
                                Logger2.d(TAG, "s=" + s);
                                if (progressText == null) {
                                    progressText = new StringBuffer();
                                }
                                progressText.setLength(0);

                                progressText.append(CommonUtils.getFormattedString(R.string.upload_media_tip,
                                        String.valueOf(percentage1))+"%");
                                progressText.append("      ");

                                Logger2.d(TAG, "sumSize=" + uploadedBytes);

                                // The rate is the byte total divided by 10 and then by the elapsed
                                // seconds. For example, 2,000,000 bytes after 4 s formats 50,000.
                                progressText.append( CommonUtils.formatFileSize(uploadedBytes /10 / s) + "/S");
                                Logger2.d(TAG, "uploadStr=" + progressText.toString());

                                uploadingTip.setText(progressText.toString());
                                uploadProgress.setProgress((int) percentage1);
                            }
                        });
                    }
                    // A failed connection or transfer is shown like an upload that throws.
                    if (currentStep.equals("FTP_CONNECT_FAIL") || currentStep.equals("FTP_UPLOAD_FAIL")) {
                        showUploadError();
                    }
                    if (currentStep.equals("FTP_UPLOAD_SUCCESS")) {
                        // After a one-second delay on the main thread, success clears the flag,
                        // shows the finished text at 100 percent and closes the screen.
                        BaseApplication.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploading = false;

                                uploadingTip.setText(CommonUtils.getString2(R.string.upload_success));
                                uploadProgress.setProgress(100);
                                finish();
                            }
                        }, 1000);

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showUploadError();
        }
    }

    /**
     * Clears the flag right away on the calling thread; the volatile field makes the change
     * visible to the UI thread. It then closes any loading dialog and posts the failure toast, so
     * it can be called from IO threads.
     */
    private void showUploadError() {
        uploading = false;
        showUploadDialog(0, null);
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(StandAloneUploadMediaActivity.this, CommonUtils.getString2(R.string.upload_media_fail));
            }
        });
    }

    /**
     * Type 200 shows the loading dialog, or updates its message if it is already showing and the
     * tip is non-empty. A newly created dialog shows the tip, or the uploading text if the tip is
     * empty. Any other type dismisses the dialog.
     */
    public void showUploadDialog(final int type,final String tip) {
        // All dialog work is posted to the main thread, so the IO task and the FTP callbacks can
        // call this method directly.
        BaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 200) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        if (!TextUtils.isEmpty(tip)) {
                            progressDialog.setMessage(tip);
                        }
                    } else {
                        // A dialog that exists but is no longer showing is dropped and replaced,
                        // rather than shown again.
                        progressDialog = null;
                        progressDialog = new LoadingDialog(StandAloneUploadMediaActivity.this);
                        progressDialog.setMessage(TextUtils.isEmpty(tip)
                                ? CommonUtils.getString2(R.string.uploading) : tip);
                        progressDialog.show();
                    }
                }
                else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });
    }
}
