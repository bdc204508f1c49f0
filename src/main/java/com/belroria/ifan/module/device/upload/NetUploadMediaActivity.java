/*
 * Shows one local picture or video, collects its title, description and category, and asks the
 * server to authorize the upload. initView binds the views. initData reads the media and device
 * name from the starting intent, chooses which rows are visible from the mime type and uploadType,
 * and starts the category and region queries. initEvent wires the category picker, the preview tap
 * and the send button. On send, the inputs are checked, oversized media for an iFAN2 device is
 * scaled first, and uploadMedia fills one reused UploadAuthRequestBean and passes it to
 * UploadRequester.
 */
package com.belroria.ifan.module.device.upload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.CommonUtils;
import app.seltemex.alert.ItemCallback;
import app.media.upload.ComposeCallback;
import app.media.upload.OptionSelectListener;
import app.media.upload.UploadRequester;
import app.media.upload.UploadUiUpdater;
import app.media.upload.VodUploadTask;
import app.storage.StorageUtils;
import app.log.Logger2;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.suite.common.ui.dialog.LoadingDialog;
import app.ui.seekbar.picker.widget.builder.PickerConfig;
import app.ui.seekbar.picker.widget.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.picture.lib.PictureExternalPreviewActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * initData and initEvent use the views looked up in initView, so initView has to run before them.
 */
public class NetUploadMediaActivity extends BaseView<VodUploadTask,Object> {

    public static final int DEFAULT_FLAG=0;

    public TextView uploadingTip;//上传状态提示 -  暂时无用
    public SeekBar uploadSeekBar;//上传进度 -  未使用
    public ImageView mediaImage;//媒体图标
    public CustomItemView categoryItem;//媒体分类视图
    public CustomItemView mediaTitleItem;//媒体标题
    public CustomItemView fileNameItem;//文件名
    public Button sendButton;//发送按钮
    public ImageView videoLogo;//小视频图标
    public CustomItemView mediaInfoItem;//媒体描述

    public LocalMedia localMedia;//本地媒体对象

    /**
     * While this is null, a tap on the category row only requests the category list; the picker
     * needs a non-null list to open.
     */
    public List<String> options=null;//分类标题字符串
    public OptionsPickerView optionPicker;//分类选择器
    /**
     * uploadMedia searches this list to turn the category row's text into cateId and areaMark.
     */
    public List<UploadCategorytBean> categories=null;//视频分类

    /**
     * Closed in onDestroy and on back; on back, a showing dialog also brings up the give-up alert.
     */
    public LoadingDialog progressDialog=null;//加载对话框
    public FspAlertView alertView = null;//放弃上传提示

    /**
     * A null or empty value makes uploadMedia query the region instead of requesting
     * authorization.
     */
    public String areaMark=null;//视频配置区域
    /**
     * Created on the first send and reused, so each send overwrites its title, cateid, areamark
     * and fileName.
     */
    public UploadAuthRequestBean authRequest = null;//上传授权求请
    /**
     * Keeps the last matched id between sends and stays 0 if nothing ever matches.
     */
    public long cateId = 0;//视频分类id
    /**
     * Only a value equal to the iFAN2 device name turns on downscaling before the send.
     */
    public String deviceName=null;//设备名称

    /**
     * Each call builds a new VodUploadTask bound to this view, so every UploadRequester created
     * below works with its own presenter instance.
     */
    @Override
    public VodUploadTask getPresenter() {
        VodUploadTask presenter = new VodUploadTask();
        presenter.bindView(this);
        return presenter;
    }

    /**
     * Any existing alert is dismissed and replaced, so repeated calls leave one dialog on screen.
     */
    public final void showDisconnectAlert() {
        Logger2.d(TAG,"setAlertDisconnect");
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }
        if (alertView == null) {
            alertView = new FspAlertView(CommonUtils.getString2(R.string.break_off_upload_sure_give_up), null, CommonUtils.getString2(R.string.cancle),
                    new String[] {CommonUtils.getString2(R.string.give_up)},
                    null, NetUploadMediaActivity.this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object o, int position) {
                    // Position 0 is the only entry in the action array, the give-up option, and it
                    // closes the screen without uploading.
                    if(position == 0) {
                        finish();
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    /**根据配置信息请求上传授权接口*/
    public final void uploadMedia(LocalMedia localMedia, String title, String fileName) {
        //判断下分类选择的是什么
        String category = categoryItem.getDataStr();
        // Category matching only applies when uploadType is 5, the same case in which categories are
        // fetched.
        if(localMedia.uploadType == 5){
            // For each category, the row text is compared with title when the saved login language
            // contains zh_, and otherwise with titleen, or with title if titleen is empty. The
            // loop does not stop at a match, so the last matching entry wins. Example: the
            // language is en_US, the row reads Scenery, and an entry has titleen Scenery; cateId
            // and areaMark come from that entry. A cateid that is not a decimal number makes
            // Long.valueOf throw.
            if(categories != null && !TextUtils.isEmpty(category)){
                for(UploadCategorytBean item : categories){
                    if(SpUtils.getInstance().prefs.getString("SHAREDPREFE_LOGIN_LANGUAGE", "").contains("zh_")){
                        if(item.getTitle().equals(category)){
                            cateId = Long.valueOf(item.getCateid());
                            areaMark = item.getAreamark();
                        }
                    } else {
                        if(TextUtils.isEmpty(item.getTitleen())){
                            if(item.getTitle().equals(category)){
                                cateId = Long.valueOf(item.getCateid());
                                areaMark = item.getAreamark();
                            }
                        } else if(item.getTitleen().equals(category)){
                            cateId = Long.valueOf(item.getCateid());
                            areaMark = item.getAreamark();
                        }
                    }
                }
            }
        }

        //开始请求上传授权接口
        if(authRequest == null) {
            authRequest = new UploadAuthRequestBean();
        }
        // type and mediaInfo on the request bean are left as they are; the description goes onto
        // localMedia instead.
        authRequest.setTitle(title);
        authRequest.setCateid(cateId);
        authRequest.setAreamark(areaMark);
        authRequest.setFileName(fileName);

        String mediaInfo = mediaInfoItem.getEditStr();
        // The description is trimmed and stored on the media as mediaInfo, or as an empty string when
        // blank.
        this.localMedia.mediaInfo  = !TextUtils.isEmpty(mediaInfo) ? mediaInfo.trim():"" ;

        //真正请求
        if(!TextUtils.isEmpty(areaMark)) {
            // When an area is known, authorization is requested for this media right away.
            // Otherwise the region is queried with argument 1, where initData uses 0.
            new UploadRequester(getPresenter()).requestUploadAuth(localMedia, authRequest);
        }else{
            //利用地址请求机制，获取到相应的区域
            new UploadRequester(getPresenter()).queryRegion(1);
        }
    }

    @Override
    public Object getContract() {
        // Returns a new UploadUiUpdater wrapping this activity on every call.
        return new UploadUiUpdater(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both values come from the starting intent. Without the media, the method returns before
        // the toolbar, rows, preview image or any request is set up.
        localMedia = getIntent().getParcelableExtra("ACTIVITY_START_PARAM");
        deviceName = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");
        if(localMedia == null){
            return;
        }
        Logger2.d(TAG, "localMedia.toString()="+localMedia.toString());

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A mime type containing image gets the picture title and hides the video badge. Any other
        // non-empty type gets the video title and badge. An empty type leaves both as laid out.
        if(!TextUtils.isEmpty(localMedia.getMimeType())){
            if(localMedia.getMimeType().contains("image")){
                setToolbalTitle(CommonUtils.getString2(R.string.send_pic_title), 0);
                videoLogo.setVisibility(View.GONE);
            }else{
                setToolbalTitle(CommonUtils.getString2(R.string.send_video_title), 0);
                videoLogo.setVisibility(View.VISIBLE);
            }
        }

        // Visibility is set in several passes. Later blocks override earlier ones, and the uploadType == 7
        // block runs last.
        if(localMedia.uploadType == 1) {
            categoryItem.setVisibility(View.GONE);
            mediaTitleItem.setVisibility(View.GONE);
        } else {
            categoryItem.setVisibility(View.VISIBLE);
            mediaTitleItem.setVisibility(View.VISIBLE);
            mediaInfoItem.setVisibility(View.VISIBLE);
        }

        sendButton.setText(CommonUtils.getString2(R.string.send));

        ((RequestBuilder) Glide.with(this).asBitmap().centerInside()).load(localMedia.path).into(mediaImage);

        //真正请求视频分类
        if(localMedia.uploadType == 5) {
            new UploadRequester(getPresenter()).queryMediaCategories();
            categoryItem.setVisibility(View.VISIBLE);
            fileNameItem.setVisibility(View.GONE);
        } else {
            categoryItem.setVisibility(View.GONE);
            fileNameItem.setVisibility(View.GONE);
            mediaInfoItem.setVisibility(View.GONE);
        }

        //默认文件名
        // The row can't be edited, so a name longer than the 16 characters the send check allows
        // is cut to 16, keeping its extension.
        String defaultName = StorageUtils.getFileName(localMedia.path);
        // Example: holiday_video_long.mp4 has 22 characters and its dot is at index 18. Since 22 -
        // 18 = 4 is under 16, .mp4 is kept and the name becomes holiday_vide.mp4, 16 characters. A
        // dot at index 0, or an extension of 16 or more characters, is dropped, and the name is
        // simply cut to 16.
        if (defaultName != null && defaultName.length() > 16) {
            int dot = defaultName.lastIndexOf('.');
            String extension = dot > 0 && defaultName.length() - dot < 16 ? defaultName.substring(dot) : "";
            defaultName = defaultName.substring(0, 16 - extension.length()) + extension;
        }
        fileNameItem.setEdittextStr(defaultName);
        fileNameItem.setEditable(false);
        fileNameItem.setClickable(false);

        // With uploadType == 7 the title switches to update_mine_head and the category, title and file name
        // rows are hidden. The send handler also skips the title check for this value.
        if(localMedia.uploadType == 7) {
            setToolbalTitle(CommonUtils.getString2(R.string.update_mine_head), 0);
            categoryItem.setVisibility(View.GONE);
            mediaTitleItem.setVisibility(View.GONE);
            fileNameItem.setVisibility(View.GONE);
        }

        // The region is queried with argument 0 on every open, whatever the uploadType.
        new UploadRequester(getPresenter()).queryRegion(0);
    }

    @Override
    public void initEvent() {
        //选择分类响应
        categoryItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap can only start the category request; the picker opens on a later
                // tap, once options holds the titles.
                if(options == null) {
                    new UploadRequester(getPresenter()).queryMediaCategories();
                } else if(options != null){
                    // A new picker is built on every tap from the current options, with an
                    // OptionSelectListener bound to this activity.
                    if (optionPicker != null) {
                        optionPicker = null;
                    }
                    OptionSelectListener listener = new OptionSelectListener(NetUploadMediaActivity.this);
                    PickerConfig pickerConfig = new PickerConfig(1);
                    pickerConfig.context = NetUploadMediaActivity.this;
                    pickerConfig.optionsSelectListener = listener;
                    optionPicker = new OptionsPickerView(pickerConfig);
                    optionPicker.setPicker(options);
                    optionPicker.show();
                }
            }
        });

        //媒体框响应
        mediaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(localMedia == null){
                    return;
                }
                // The media type from the mime string picks the action. Type 1 opens the in-app
                // preview for this single item, types 2 and 3 pass the path to FileOpener, and any
                // other value does nothing.
                switch (FtpReplyChecker.getMediaType(localMedia.getMimeType())){
                    case 1:
                        ArrayList<LocalMedia> localMedias = new ArrayList<>();
                        localMedias.add(localMedia);
                        WeakReference<Activity> activityReference = new WeakReference<>(NetUploadMediaActivity.this);
                        new WeakReference<>(null);
                        //重置预览配置
                        PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
                        config.chooseMode = 1;
                        config.camera = false;
                        config.themeStyleId = com.belroria.picture.lib.R.style.picture_default_style;
                        config.selectionMode = 2;
                        config.maxSelectNum = 9;
                        config.minSelectNum = 0;
                        config.videoQuality = 1;
                        config.cropCompressQuality = 90;
                        config.videoMaxSecond = 0;
                        config.videoMinSecond = 0;
                        config.recordVideoSecond = 100;
                        config.minimumCompressSize = 100;
                        config.imageSpanCount = 3;
                        config.overrideWidth = 0;
                        config.overrideHeight = 0;
                        config.isCompress = false;
                        config.aspectRatioX = 0;
                        config.aspectRatioY = 0;
                        config.cropWidth = 0;
                        config.cropHeight = 0;
                        config.isCamera = true;
                        config.isGif = false;
                        config.enablePreview = true;
                        config.enablePreviewVideo = true;
                        config.enablePreviewAudio = true;
                        config.checkNumMode = false;
                        config.openClickSound = false;
                        config.enableCrop = false;
                        config.freeStyleCropEnabled = false;
                        config.circleDimmedLayer = false;
                        config.showCropFrame = true;
                        config.showCropGrid = true;
                        config.hideBottomControls = true;
                        config.rotateEnabled = true;
                        config.scaleEnabled = true;
                        config.previewEggs = false;
                        config.synOrAsy = true;
                        config.zoomAnim = true;
                        config.isDragFrame = true;
                        config.outputCameraPath = "";
                        config.compressSavePath = "";
                        config.suffixType = ".JPEG";
                        config.sizeMultiplier = 0.5F;
                        config.selectionMedias = new ArrayList<>();
                        config.chooseMode = 1;
                        config.themeStyleId = R.style.picture_fsp_style;
                        // The shared config is reset even when isFastClick blocks the launch.
                        if (!FtpReplyChecker.isFastClick()) {
                            Intent intent = new Intent(activityReference.get(), PictureExternalPreviewActivity.class);
                            intent.putExtra("previewSelectList", localMedias);
                            // The list holds only this media, so index 0 previews it.
                            intent.putExtra("position", 0);
                            activityReference.get().startActivity(intent);
                            activityReference.get().overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                        }
                        break;
                    case 2:
                        new FileOpener(NetUploadMediaActivity.this).open(localMedia.path);
                        break;
                    case 3:
                        new FileOpener(NetUploadMediaActivity.this).open(localMedia.path);
                        break;
                }
            }
        });

        //发送视频事件
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocalMedia localMedia=NetUploadMediaActivity.this.localMedia;
                String title = mediaTitleItem.getEditStr();
                // The title is required and limited to 30 characters, except when uploadType is 7.
                if(localMedia.uploadType != 7){
                    if(TextUtils.isEmpty(title)){
                        ToastUtils.show(NetUploadMediaActivity.this,CommonUtils.getString2(R.string.title_not_null));
                        return;
                    } else if(title.length() > 30){
                        ToastUtils.show(NetUploadMediaActivity.this, CommonUtils.getString2(R.string.upload_title_not_form));
                        return;
                    }
                }

                //非空判断
                String fileName = fileNameItem.getEditStr();
                // initData cuts the default name to 16 characters, so a name set there passes the
                // length check.
                if(TextUtils.isEmpty(fileName)) {
                    ToastUtils.show(NetUploadMediaActivity.this,CommonUtils.getString2(R.string.upload_title_not_null));
                    return;
                } else if(fileName.length() > 16){
                    ToastUtils.show(NetUploadMediaActivity.this, CommonUtils.getString2(R.string.upload_file_name_form_not_null));
                    return;
                }

                // When this is set, the handler does not upload here; the scaled video and the
                // checked inputs go to ComposeCallback instead.
                boolean isCompress_ = false;

                //iFAN2 设备需要把宽高缩小到2048以内
                if(deviceName != null && !deviceName.isEmpty()) {
                    if(deviceName.equals(Constant.iFanDeviceName.iFAN2.toString())) {
                        final float MAXSIZE = 2048;
                        float c_width = localMedia.width;
                        float c_height = localMedia.height;
                        Logger2.d(TAG, "filePath="+c_width+"  "+c_height);
                        // Media no larger than 2048 on both sides is left as it is. Otherwise both
                        // ratios are computed and the smaller one kept, so the longer side lands
                        // on 2048 and the aspect ratio holds. Example: 4096 x 3003 gives 2048/4096
                        // = 0.5 and 2048/3003 ≈ 0.68; 0.5 is kept, giving 2048 x 1501, and the odd
                        // 1501 is lowered to an even 1500.
                        if(c_width > MAXSIZE || c_height > MAXSIZE) {
                            float h_scale = MAXSIZE / c_width;
                            float w_scale = MAXSIZE / c_height;
                            Logger2.d(TAG, "filePath="+h_scale+"  "+h_scale);
                            float scale = (h_scale < w_scale) ? h_scale : w_scale;
                            Logger2.d(TAG, "filePath="+scale);

                            int scaledWidth = (int) (c_width * scale);
                            if((scaledWidth%2) != 0) {
                                scaledWidth--;
                            }
                            int scaledHeight = (int) (c_height * scale);
                            if((scaledHeight%2) != 0) {
                                scaledHeight--;
                            }
                            Logger2.d(TAG, "filePath="+scaledWidth+"  "+scaledHeight);

                            // A positive duration sends the file through an FFmpeg scale; otherwise it is
                            // decoded as a scaled bitmap.
                            if(localMedia.duration > 0) {
                                // The scaled video keeps the source file name but is written to
                                // the save directory.
                                int index = localMedia.path.lastIndexOf("/");
                                String fileName_ = localMedia.path.substring(index+1,localMedia.path.length());
                                final String path = StorageUtils.getSaveDir()+fileName_;
                                Logger2.d(TAG, "filePath="+path);

                                isCompress_ = true;
                                // A processing status is shown before FFmpeg starts. The command
                                // runs asynchronously, and this handler returns without calling
                                // uploadMedia.
                                new UploadUiUpdater(NetUploadMediaActivity.this).showUploadStatus(200, getString(R.string.language_processing));
                                FFmpegCommand.runAsync(FFmpegUtils.videoScale(localMedia.path,path,scaledWidth,scaledHeight),new ComposeCallback(NetUploadMediaActivity.this,path,localMedia,title,fileName));

                            } else {
                                // The image is decoded straight to the computed even size.
                                Bitmap bp = CommonUtils.decodeScaledBitmap(localMedia.path,scaledWidth,scaledHeight);
                                Logger2.d(TAG, "filePath="+bp);
                                if(bp != null) {
                                    try {
                                        // A timestamped name avoids reusing an earlier output. If
                                        // the file already exists, nothing is written and path keeps
                                        // its old value.
                                        final String path = StorageUtils.getSaveDir()+System.currentTimeMillis()+".png";
                                        Logger2.d(TAG, "filePath="+path);
                                        File temp = new File(path);
                                        if(!temp.exists()) {
                                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                            bp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                            CommonUtils.writeBytesToFile(baos.toByteArray(), path);
                                            // path is repointed only after the bytes are written. A
                                            // null bitmap, an existing file or a write failure
                                            // leaves the original to be uploaded.
                                            localMedia.path = path;
                                            Logger2.d(TAG,"save picture thumbnail success...");
                                        }
                                    } catch (Exception e) {
                                        Logger2.d(TAG,"save picture thumbnail "+e.getMessage());
                                    }
                                } else {
                                    Logger2.d(TAG, "BitmapDrawable.code=null");
                                }
                            }

                        }
                    }
                }
                // Every path except the FFmpeg one reaches this call, including images whose
                // scaling failed, which are uploaded from their original path.
                if(!isCompress_) {
                    //真实上传视频
                    uploadMedia(localMedia,title,fileName);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Every view that initData and initEvent use is found here, so the ids must exist in
        // activity_upload_media.
        uploadingTip = findViewById(R.id.tv_uploading_tip);
        uploadSeekBar = findViewById(R.id.seekBar_upload);
        mediaImage = findViewById(R.id.iv_media);
        categoryItem = findViewById(R.id.upload_category);
        mediaTitleItem = findViewById(R.id.upload_media_title);
        sendButton = findViewById(R.id.upload_send);
        videoLogo=findViewById(R.id.iv_video_logo);
        fileNameItem = findViewById(R.id.upload_file_name);
        mediaInfoItem = findViewById(R.id.upload_media_mediaInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_media;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed with the activity so it is not left showing.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not call super. A showing progress dialog is dismissed and the give-up alert
        // shown, a showing alert is only dismissed, and otherwise the alert is shown. The screen
        // then closes only through the alert's give-up action or the toolbar back button.
        if( keyCode == KeyEvent.KEYCODE_BACK ){
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showDisconnectAlert();
                return false;
            }
            if(alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
            showDisconnectAlert();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
