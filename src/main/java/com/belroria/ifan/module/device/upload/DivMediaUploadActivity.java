/*
 * Lets the user pick a media file, then a background picture, and runs an FFmpeg command built
 * from the two paths that writes a new MP4 file. The LocalMedia from the start intent carries an
 * uploadType that decides which rows are shown and whether the title is checked on send. Tapping
 * the media image opens PictureSelectorActivity with request 188. An accepted result replaces
 * media.path and reveals the background row, whose tap opens request 189, and that result starts
 * the asynchronous FFmpeg run. updateProgressDialog keeps a loading dialog that shows a synthesis
 * progress tip, and the back key goes through a give-up confirmation alert.
 */
package com.belroria.ifan.module.device.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import app.log.Logger2;
import app.storage.StorageUtils;
import app.media.upload.CategoryPickListener;
import app.media.upload.MediaUploadController;
import app.media.upload.MediaUploadController2;
import app.media.upload.MediaUploadPresenter;
import app.media.upload.UploadDismissListener;
import app.media.upload.VodUploadCallBack;
import app.seltemex.alert.ItemCallback;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import app.suite.common.ui.dialog.LoadingDialog;
import app.ui.seekbar.picker.widget.builder.PickerConfig;
import app.ui.seekbar.picker.widget.view.OptionsPickerView;
import app.util2.ToastUtils;

import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Fields are public and shared between the click handlers, the activity results and the static
 * progress helper, which receives the activity as a parameter rather than using this.
 */
public class DivMediaUploadActivity extends BaseView<MediaUploadPresenter, Object> {
    /**
     * Option list handed to the category picker; while it is null, a tap on the category row
     * requests the media types instead of opening the picker.
     */
    public List<String> imagePaths = null;
    /**
     * Matched by title against the category row's text on send to fill cateId and areaMark; the
     * loop does not stop at the first match, so with duplicate titles the last one wins.
     */
    public List<UploadCategorytBean> categories = null;
    /**
     * Owned by updateProgressDialog: set to null after a dismiss through progress -1, so the next
     * progress value builds a fresh dialog.
     */
    public LoadingDialog progressDialog = null;
    /**
     * showDisconnectAlert discards any previous instance before it builds and shows a new one.
     */
    public FspAlertView alertView = null;
    /**
     * Copied into the upload request; if it is still empty when sending, the send handler calls
     * loadAreamark(1) instead of requesting upload authorization.
     */
    public String areaMark = null;
    /**
     * Created on the first send and reused on later sends; title, category id, area mark and file
     * name are overwritten each time.
     */
    public UploadAuthRequestBean uploadAuthRequest = null;
    /**
     * Stays 0 unless a category title matches during a type 5 send.
     */
    public long cateId = 0L;
    /**
     * Set from the start intent; the send handler and the result handlers read it without a null
     * check, and an accepted request 188 result overwrites its path.
     */
    public LocalMedia media;
    /**
     * Cleared before each picker launch and passed as the picker's preselected list, so every pick
     * starts with nothing selected.
     */
    public List<LocalMedia> selectedMedia = null;
    public TextView tvUploadingTip;
    public SeekBar uploadSeekBar;
    public ImageView mediaImage;
    public CustomItemView categoryItem;
    public CustomItemView titleItem;
    public CustomItemView fileNameItem;
    public Button sendButton;
    public ImageView videoLogo;
    public TextView sendTipView;
    public CustomItemView behindChoiceItem;
    /**
     * Rebuilt on every category tap so it always lists the current imagePaths.
     */
    public OptionsPickerView picker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_media_div;
    }

    /**
     * Progress -1 closes the dialog if it is showing. Any other value updates the text, and builds
     * and shows a new dialog when none is showing. A value of 0 puts an empty string in the
     * percentage slot, so 0 gives the bare tip and 42 gives the tip with "42%". If -1 arrives
     * while no dialog is showing, nothing changes.
     */
    public static void updateProgressDialog(DivMediaUploadActivity activity, int progress) {
        if (progress == -1) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                /* 合成结束，关闭进度对话框 */
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } else {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                /* 进度对话框已显示则只更新进度文字 */
                activity.progressDialog.setMessage(CommonUtils.getFormattedString(R.string.synthesis_progress_tip, progress == 0 ? "" : (progress + "%")));
            } else {
                // A dialog that exists but is not showing is dropped here and replaced by a new
                // one.
                activity.progressDialog = null;
                activity.progressDialog = new LoadingDialog(activity);
                activity.progressDialog.setMessage(CommonUtils.getFormattedString(R.string.synthesis_progress_tip, progress == 0 ? "" : (progress + "%")));
                // Each new dialog gets its own UploadDismissListener bound to the given activity.
                activity.progressDialog.setOnDismissListener(new UploadDismissListener(activity));
                activity.progressDialog.show();
            }
        }
    }

    /**
     * Each call builds a new presenter bound to this view, so every MediaUploadController2 created below
     * talks to its own presenter instance.
     */
    @Override
    public MediaUploadPresenter getPresenter() {
        // Binding happens before the presenter is returned, so callers receive a presenter that
        // already refers to this view.
        MediaUploadPresenter p = new MediaUploadPresenter();
        p.bindView(this);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle bundle) {
        // Reads the LocalMedia stored under "ACTIVITY_START_PARAM"; without it the method returns
        // before the toolbar, rows or area mark request are set up.
        Intent intent = getIntent();
        media = intent.getParcelableExtra("ACTIVITY_START_PARAM");
        if (media == null) {
            return;
        }
        Logger2.d(TAG, "initData=" + media.toString());
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalBack(CommonUtils.getString2(R.string.cancle_tip), -1);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        // The toolbar back button finishes directly, without the give-up alert that the hardware
        // back key goes through.
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DivMediaUploadActivity.this.finish();
            }
        });
        setToolbalTitle(CommonUtils.getString2(R.string.custom_media_tip), 0);
        videoLogo.setVisibility(View.GONE);
        // Type 1 hides the category and title rows and other types show them, though the lines
        // further down hide them again.
        if (media.uploadType == 1) {
            categoryItem.setVisibility(View.GONE);
            titleItem.setVisibility(View.GONE);
        } else {
            categoryItem.setVisibility(View.VISIBLE);
            titleItem.setVisibility(View.VISIBLE);
        }
        sendButton.setText(CommonUtils.getString2(R.string.send));
        // The add icon is a placeholder; an accepted media pick replaces it with the chosen file,
        // loaded with centerInside instead of centerCrop.
        Glide.with(DivMediaUploadActivity.this).asBitmap().centerCrop().load(R.mipmap.ic_video_add).into(mediaImage);
        // Only type 5 requests the media types during setup, which is the same request a category
        // tap makes while imagePaths is null.
        if (media.uploadType == 5) {
            MediaUploadPresenter presenter = getPresenter();
            new MediaUploadController2(presenter).loadMediaTypes();
            categoryItem.setVisibility(View.VISIBLE);
        } else {
            categoryItem.setVisibility(View.GONE);
        }
        // The row can't be edited, so a name longer than the 16 characters the send check allows
        // is cut to 16, keeping its extension.
        String defaultName = StorageUtils.getFileName(media.path);
        if (defaultName != null && defaultName.length() > 16) {
            int dot = defaultName.lastIndexOf('.');
            String extension = dot > 0 && defaultName.length() - dot < 16 ? defaultName.substring(dot) : "";
            defaultName = defaultName.substring(0, 16 - extension.length()) + extension;
        }
        fileNameItem.setEdittextStr(defaultName);
        fileNameItem.setEditable(false);
        fileNameItem.setClickable(false);
        // Type 7 gets its own toolbar title and hides the category, title and file-name rows.
        if (media.uploadType == 7) {
            setToolbalTitle(CommonUtils.getString2(R.string.update_mine_head), 0);
            categoryItem.setVisibility(View.GONE);
            titleItem.setVisibility(View.GONE);
            fileNameItem.setVisibility(View.GONE);
        }
        // Whatever the type checks above chose, these lines hide the category, title and file-name
        // rows, the send button and the upload progress views, so the screen opens with the media
        // image alone. Of the type-specific setup, only the type 7 toolbar title and the type 5
        // media-type request still take effect.
        categoryItem.setVisibility(View.GONE);
        titleItem.setVisibility(View.GONE);
        fileNameItem.setVisibility(View.GONE);
        sendButton.setVisibility(View.GONE);
        tvUploadingTip.setVisibility(View.GONE);
        uploadSeekBar.setVisibility(View.GONE);
        MediaUploadPresenter presenter = getPresenter();
        // Every start requests the area mark with argument 0; the send handler makes the same call
        // with 1 when areaMark is empty.
        new MediaUploadController2(presenter).loadAreamark(0);
    }

    @Override
    public void initView() {
        // initData and initEvent dereference these views without null checks, so they depend on
        // this lookup having run first.
        tvUploadingTip = findViewById(R.id.tv_uploading_tip);
        uploadSeekBar = findViewById(R.id.seekBar_upload);
        mediaImage = findViewById(R.id.iv_media);
        categoryItem = findViewById(R.id.upload_category);
        titleItem = findViewById(R.id.upload_media_title);
        sendButton = findViewById(R.id.upload_send);
        videoLogo = findViewById(R.id.iv_video_logo);
        fileNameItem = findViewById(R.id.upload_file_name);
        sendTipView = findViewById(R.id.tv_upload_send_tip);
        behindChoiceItem = findViewById(R.id.upload_choice_behind);
    }

    @Override
    public void initEvent() {

        // Category tap: when imagePaths is null it requests the media types; otherwise it opens a
        // one-column options picker over imagePaths whose selection goes to a CategoryPickListener
        // bound to this activity.
        categoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imagePaths == null) {
                    MediaUploadPresenter presenter = getPresenter();
                    new MediaUploadController2(presenter).loadMediaTypes();
                } else {
                    if (imagePaths != null) {
                        if (picker != null) {
                            picker = null;
                        }
                        CategoryPickListener listener = new CategoryPickListener(DivMediaUploadActivity.this);
                        PickerConfig config = new PickerConfig(1);
                        config.context = DivMediaUploadActivity.this;
                        config.optionsSelectListener = listener;
                        picker = new OptionsPickerView<>(config);
                        picker.setPicker(imagePaths);
                        picker.show();
                    }
                }
            }
        });

        // Media image tap: opens the picture selector for the main media with request code 188;
        // onActivityResult handles the result.
        mediaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMedia == null) {
                    selectedMedia = new ArrayList<>();
                }
                selectedMedia.clear();
                WeakReference<Activity> ac = new WeakReference<>(DivMediaUploadActivity.this);
                WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(null);
                // The selector reads one shared singleton config, so each launch rewrites it. The
                // first block sets general defaults and the second overrides them. The end result
                // is exactly one selection, 160 by 160 size overrides, a 1:1 aspect ratio and
                // video preview on.
                PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
                config.chooseMode = 1;
                config.isCamera = false;
                config.themeStyleId = com.belroria.picture.lib.R.style.picture_default_style;
                config.selectionMode = 2;
                config.maxSelectNum = 9;
                config.minSelectNum = 0;
                config.videoQuality = 1;
                config.cropCompressQuality = 90;
                config.videoMaxSecond = 0;
                config.videoMinSecond = 0;
                config.minimumCompressSize = 100;
                config.compressQuality = 100;
                config.imageSpanCount = 3;
                config.overrideWidth = 0;
                config.overrideHeight = 0;
                config.isGif = false;
                config.aspectRatioX = 0;
                config.aspectRatioY = 0;
                config.cropWidth = 0;
                config.cropHeight = 0;
                config.enablePreview = true;
                config.enablePreviewVideo = false;
                config.enablePreviewAudio = true;
                config.checkNumMode = true;
                config.openClickSound = true;
                config.enableCrop = false;
                config.isCompress = false;
                config.isDragFrame = false;
                config.hideBottomControls = false;
                config.circleDimmedLayer = false;
                config.showCropFrame = true;
                config.showCropGrid = true;
                config.rotateEnabled = true;
                config.scaleEnabled = true;
                config.previewEggs = true;
                config.zoomAnim = false;
                config.synOrAsy = true;
                config.isCameraAroundState = true;
                config.isSingleDirectReturn = true;
                config.outputCameraPath = "";
                config.compressSavePath = "";
                config.suffixType = ".JPEG";
                config.sizeMultiplier = 0.5F;
                config.selectionMedias = new ArrayList<>();
                // Apart from the request code, this chooseMode value is the only setting that
                // differs from the background launcher, which sets 0.
                config.chooseMode = 2;
                config.themeStyleId = R.style.picture_fsp_style;
                config.maxSelectNum = 1;
                config.minSelectNum = 1;
                config.selectionMode = 2;
                config.enablePreviewAudio = true;
                config.checkNumMode = true;
                config.openClickSound = true;
                config.enablePreview = true;
                config.isDragFrame = false;
                config.isGif = false;
                config.overrideWidth = 160;
                config.overrideHeight = 160;
                config.zoomAnim = true;
                config.aspectRatioX = 1;
                config.aspectRatioY = 1;
                config.rotateEnabled = true;
                config.enablePreviewVideo = true;
                config.hideBottomControls = false;
                config.circleDimmedLayer = false;
                config.selectionMedias = selectedMedia == null ? new ArrayList<LocalMedia>() : selectedMedia;
                // When isFastClick reports true the launch is skipped, after the shared config has
                // already been rewritten.
                if (FtpReplyChecker.isFastClick()) {
                    return;
                }
                Activity activity = ac.get();
                if (activity != null) {
                    Intent intent = new Intent(activity, PictureSelectorActivity.class);
                    // The fragment reference was created holding null, so the launch always goes
                    // through the activity.
                    Fragment fragment = fragmentWeakReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 188);
                    } else {
                        activity.startActivityForResult(intent, 188);
                    }
                    // The enter animation is applied right after the launch, with no exit
                    // animation for this screen.
                    activity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                }
            }
        });
        // Send tap: checks the title and the file name, resolves the category for type 5, fills
        // uploadAuthRequest, and then either asks for an area mark or requests upload
        // authorization. Each failed check shows a toast and stops before the request object is
        // touched.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断输入的标题
                LocalMedia localMedia = media;
                String title = titleItem.getEditStr();
                // Type 7 skips the title check, so its request can carry an empty or null title.
                // Other types need 2 to 30 characters: "A" is rejected and "AB" passes.
                if (localMedia.uploadType != 7) {
                    if (TextUtils.isEmpty(title)) {
                        ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.title_not_null));
                        return;
                    }
                    if (title.length() < 2 || title.length() > 30) {
                        ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.upload_title_not_form));
                        return;
                    }
                }

                //判断输入的文件名是否合法
                String fileName = fileNameItem.getEditStr();
                if (TextUtils.isEmpty(fileName)) {
                    ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.upload_title_not_null));
                    return;
                }
                // Same 16-character limit that initData trims the default name to; a 17-character
                // name is rejected here.
                if (fileName.length() > 16) {
                    ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.upload_file_name_form_not_null));
                    return;
                }

                //判断种类
                String dataStr = categoryItem.getDataStr();
                // The lookup runs only for type 5, with a loaded category list and non-empty row
                // text. Otherwise cateId and areaMark keep the values from setup or from an
                // earlier send.
                if (localMedia.uploadType == 5 && categories != null && !TextUtils.isEmpty(dataStr)) {
                    for (UploadCategorytBean categorytBean : categories) {
                        if (categorytBean.getTitle().equals(dataStr)) {
                            cateId = Long.valueOf(categorytBean.getCateid());
                            areaMark = categorytBean.getAreamark();
                        }
                    }
                }
                if (uploadAuthRequest == null) {
                    uploadAuthRequest = new UploadAuthRequestBean();
                }
                uploadAuthRequest.setTitle(title);
                uploadAuthRequest.setCateid(cateId);
                uploadAuthRequest.setAreamark(areaMark);
                uploadAuthRequest.setFileName(fileName);

                // An empty or null areaMark leads to loadAreamark(1) instead of the authorization
                // request, but the request object has been filled either way.
                if (TextUtils.isEmpty(areaMark)) {
                    MediaUploadPresenter presenter = getPresenter();
                    new MediaUploadController2(presenter).loadAreamark(1);
                } else {
                    MediaUploadPresenter presenter = getPresenter();
                    new MediaUploadController2(presenter).requestUploadAuth(localMedia, uploadAuthRequest);
                }
            }
        });

        // Background row tap: uses the same config as the media launcher except chooseMode 0, and
        // the request code is 189.
        behindChoiceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMedia == null) {
                    selectedMedia = new ArrayList<>();
                }
                selectedMedia.clear();
                WeakReference<Activity> ac = new WeakReference<>(DivMediaUploadActivity.this);
                WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(null);
                PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
                config.chooseMode = 1;
                config.isCamera = false;
                config.themeStyleId = com.belroria.picture.lib.R.style.picture_default_style;
                config.selectionMode = 2;
                config.maxSelectNum = 9;
                config.minSelectNum = 0;
                config.videoQuality = 1;
                config.cropCompressQuality = 90;
                config.videoMaxSecond = 0;
                config.videoMinSecond = 0;
                config.minimumCompressSize = 100;
                config.compressQuality = 100;
                config.imageSpanCount = 3;
                config.overrideWidth = 0;
                config.overrideHeight = 0;
                config.isGif = false;
                config.aspectRatioX = 0;
                config.aspectRatioY = 0;
                config.cropWidth = 0;
                config.cropHeight = 0;
                config.enablePreview = true;
                config.enablePreviewVideo = false;
                config.enablePreviewAudio = true;
                config.checkNumMode = true;
                config.openClickSound = true;
                config.enableCrop = false;
                config.isCompress = false;
                config.isDragFrame = false;
                config.hideBottomControls = false;
                config.circleDimmedLayer = false;
                config.showCropFrame = true;
                config.showCropGrid = true;
                config.rotateEnabled = true;
                config.scaleEnabled = true;
                config.previewEggs = true;
                config.zoomAnim = false;
                config.synOrAsy = true;
                config.isCameraAroundState = true;
                config.isSingleDirectReturn = true;
                config.outputCameraPath = "";
                config.compressSavePath = "";
                config.suffixType = ".JPEG";
                config.sizeMultiplier = 0.5F;
                config.selectionMedias = new ArrayList<>();
                config.chooseMode = 0;
                config.themeStyleId = R.style.picture_fsp_style;
                config.maxSelectNum = 1;
                config.minSelectNum = 1;
                config.selectionMode = 2;
                config.enablePreviewAudio = true;
                config.checkNumMode = true;
                config.openClickSound = true;
                config.enablePreview = true;
                config.isDragFrame = false;
                config.isGif = false;
                config.overrideWidth = 160;
                config.overrideHeight = 160;
                config.zoomAnim = true;
                config.aspectRatioX = 1;
                config.aspectRatioY = 1;
                config.rotateEnabled = true;
                config.enablePreviewVideo = true;
                config.hideBottomControls = false;
                config.circleDimmedLayer = false;
                config.selectionMedias = selectedMedia == null ? new ArrayList<LocalMedia>() : selectedMedia;
                // As in the media launcher, a fast click is detected only after the shared config
                // has been rewritten.
                if (FtpReplyChecker.isFastClick()) {
                    return;
                }
                Activity activity = ac.get();
                if (activity != null) {
                    Intent intent = new Intent(activity, PictureSelectorActivity.class);
                    Fragment fragment = fragmentWeakReference.get();
                    // The fragment reference holds null here as well, so the activity launches the
                    // selector.
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, 189);
                    } else {
                        activity.startActivityForResult(intent, 189);
                    }
                    activity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                }
            }
        });
    }

    @Override
    public Object getContract() {
        // Each call returns a new MediaUploadController wrapping this activity.
        return new MediaUploadController(this);
    }

    /**
     * Builds a cancelable alert that asks whether to give up, with a cancel button and one give-up
     * item, and shows it; any alert still open is dismissed first.
     */
    public final void showDisconnectAlert() {
        Logger2.d(TAG, "setAlertDisconnect");
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }
        if (alertView == null) {
            alertView = new FspAlertView(CommonUtils.getString2(R.string.break_off_upload_sure_give_up), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.give_up)}, null, this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object o, int position) {
                    // Position 0 is the single give-up item, and choosing it finishes the
                    // activity; cancel leaves the screen open.
                    if (position == 0) {
                        DivMediaUploadActivity.this.finish();
                    }
                }
            });
            alertView.setCancelable(true);
        }
        alertView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass. A showing progress dialog is closed and
        // replaced by the give-up alert. A showing alert is closed. Otherwise the alert is shown.
        // Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                showDisconnectAlert();
                return false;
            }

            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                return false;
            }
            showDisconnectAlert();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, "" + resultCode);
        // Only RESULT_OK results are handled, so a cancelled picker leaves media and the views
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: {
                    // 选择要上传的媒体
                    List<LocalMedia> mList = FileOpener.obtainSelectedMedia(data);
                    // An empty selection or an empty first path ends the handler with no message
                    // to the user.
                    if (mList.size() == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(mList.get(0).path)) {
                        return;
                    }
                    // Extensions are compared in lower case, so "clip.MOV" ends in ".mov" and is
                    // rejected with a toast, which leaves media.path unchanged.
                    if (mList.get(0).path.toLowerCase().endsWith(".avi") || mList.get(0).path.toLowerCase().endsWith(".rmvb") || mList.get(0).path.toLowerCase().endsWith(".wepp") || mList.get(0).path.toLowerCase().endsWith(".dmp") || mList.get(0).path.toLowerCase().endsWith(".mov")) {
                        ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
                    } else {
                        // A media store content URI is turned into a file path, and only an
                        // accepted file replaces media.path.
                        if (mList.get(0).path.startsWith("content://media")) {
                            Uri uri = Uri.parse(mList.get(0).path);
                            String path2 = StorageUtils.getFilePath(DivMediaUploadActivity.this, uri);
                            Logger2.d(TAG, mList.get(0).path + ";path=" + path2);
                            mList.get(0).path = path2;
                        }
                        // From here the picked file is the main media: the thumbnail reloads from
                        // its path, the video logo and the background row appear, and the tip text
                        // asks for a background picture.
                        media.path = mList.get(0).path;
                        Glide.with(DivMediaUploadActivity.this).asBitmap().centerInside().load(media.path).into(mediaImage);
                        videoLogo.setVisibility(View.VISIBLE);
                        sendTipView.setText(R.string.select_background_pic_tip);
                        behindChoiceItem.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 189: {
                    // 选择背景并与已选媒体合成
                    List<LocalMedia> mList = FileOpener.obtainSelectedMedia(data);
                    if (mList.size() == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(mList.get(0).path)) {
                        return;
                    }
                    // The background pick goes through the same extension filter and URI
                    // conversion as the media pick.
                    if (mList.get(0).path.toLowerCase().endsWith(".avi") || mList.get(0).path.toLowerCase().endsWith(".rmvb") || mList.get(0).path.toLowerCase().endsWith(".wepp") || mList.get(0).path.toLowerCase().endsWith(".dmp") || mList.get(0).path.toLowerCase().endsWith(".mov")) {
                        ToastUtils.show(DivMediaUploadActivity.this, CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
                    } else {
                        if (mList.get(0).path.startsWith("content://media")) {
                            Uri uri = Uri.parse(mList.get(0).path);
                            String path2 = StorageUtils.getFilePath(DivMediaUploadActivity.this, uri);
                            Logger2.d(TAG, mList.get(0).path + ";path=" + path2);
                            mList.get(0).path = path2;
                        }
                        // The random UUID gives each synthesis its own output file, so earlier
                        // outputs are not overwritten, for example video_<6 uuid chars>.mp4 in the
                        // root of shared storage: a name of 16 characters, as the send check allows.
                        String bgDestPath = "/storage/emulated/0/video_" + UUID.randomUUID().toString().substring(0, 6) + ".mp4";
                        File f = new File(bgDestPath);
                        // Any file already at the destination is removed before the FFmpeg command
                        // runs.
                        if (f.exists()) {
                            f.delete();
                        }
                        // The command is built from the earlier media.path and this background
                        // path and runs asynchronously, and VodUploadCallBack receives the output
                        // path. media.path is not changed here, so a second background pick reuses
                        // the same main media. If no media pick was accepted first, media.path is
                        // still the path from the start intent.
                        FFmpegCommand.runAsync(FFmpegUtils.makeVideoToShow(media.path, mList.get(0).path, bgDestPath), new VodUploadCallBack(DivMediaUploadActivity.this, bgDestPath));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
