/*
 * Shows one media item's details and lets the user edit its name or play count, or push it into
 * their own media or device lists. The item arrives as a serialized MediaInfoBean in the start
 * Intent. initView reads it and binds the views, initEvent wires the clicks, and initData fills
 * the views and copies the item into an EditDeviceMediaForm that later edits update in place.
 * Items of type 1 show only a cover image; every other type gets an AliPlayer whose listeners
 * write back into playerState, and onClick reads that value to decide what to do next. finish and
 * onDestroy share the playerReleased flag, so the player is stopped and released at most once.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.CommonUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.http.request.HttpRequest2;
import app.base.BaseViewPresenter;
import app.base.ActivityDialogFactory;
import app.device.detail.listener.MediaCompletionListener;
import app.device.detail.listener.MediaErrorListener;
import app.device.detail.listener.MediaPreparedListener;
import app.device.detail.listener.MediaVideoSizeListener;
import app.device.detail.listener.RenderingStartListener;
import app.device.detail.listener.EditMediaResultCallback;
import app.device.detail.listener.MediaRequester;
import app.device.detail.listener.ModifyMediaPresenter;
import app.device.detail.listener.PlayerInfoListener;
import app.device.detail.listener.PlayerLoadingListener;
import app.device.detail.listener.PlayerSeekListener;
import app.device.detail.listener.PlayerSubtitleListener;
import app.device.detail.listener.ModifyMediaTrackListener;
import app.device.detail.listener.ModifyMediaStateListener;
import app.device.detail.listener.ModifyMediaSnapshotListener;
import app.device.detail.listener.ModifyMediaSurfaceCallback;
import app.device.detail.listener.ModifyMediaInfoUpdater;
import app.device.detail.listener.ModifyMediaPushCallback;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.suite.common.ui.dialog.LoadingDialog;
import app.log.Logger2;
import app.storage.StorageUtils;
import app.seltemex.alert.ItemCallback;
import app.seltemex.image.net.ProgressCallback;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.VidAuth;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.EditDeviceMediaForm;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;

import java.util.List;

public class ModifyMediaActivity extends BaseView<ModifyMediaPresenter, Object> implements View.OnClickListener {

    /**
     * Read from the start Intent in initView; initEvent, initData and the dialogs all dereference
     * it, so it must be set before they run.
     */
    public MediaInfoBean mediaInfo;

    /**
     * Holds the values sent to the server. Edit dialogs change it before the request is sent, so
     * later dialogs start from the last entered values.
     */
    public EditDeviceMediaForm mediaForm;

    /**
     * Input field of the current edit dialog; it is replaced whenever a new dialog is built and
     * cleared whenever that dialog is dismissed.
     */
    public EditText nameEditText = null;

    public Button saveButton;

    public CustomItemView nameItem;

    public CustomItemView playNumItem;

    public CustomItemView timeItem;

    public ImageView videoImage;

    /**
     * 图片的封面
     */
    public GlideImageView coverImage;

    public GlideImageView videoCoverImage;

    public FspAlertView alertView = null;

    public FspAlertView joinAlertView;

    public InputMethodManager inputMethodManager;

    /**
     * 媒体
     */
    public SurfaceView playerSurface;

    public FrameLayout surfaceContainer;

    /**
     * 视频
     */
    public AliPlayer player;

    /**
     * Written by the player listeners and read only by onClick; it stays 0 until a callback sets
     * it, so the first tap goes down the source-loading branch.
     */
    public int playerState = 0;

    /**
     * Playback credentials; onClick requires a non-empty vid and play auth before handing it to
     * the player.
     */
    public VidAuth vidAuth;

    public Button joinBraneTroButton;

    public Button joinMineDeviceButton;

    /**
     * Set by whichever of finish or onDestroy runs first, so the other skips stop and release on
     * an already released player.
     */
    private boolean playerReleased = false;

    /**
     * The extra key must match the one initView reads. The bean goes in through the Serializable
     * overload, because it is read back with getSerializableExtra.
     */
    public static void start(Context context, MediaInfoBean mediaInfo) {
        Intent intent = new Intent(context, ModifyMediaActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", mediaInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_media;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is null for type 1 items, so this check keeps onPause from failing there.
        // Pausing also resets the overlay icon so it matches the stopped playback.
        if (player != null) {
            player.pause();
            videoImage.setImageResource(R.mipmap.ic_media_pause);
        }

    }

    @Override
    public void initView() {
        // A missing extra makes mediaInfo null, and the log call below would then throw at once.
        mediaInfo = (MediaInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        Logger2.d(TAG, mediaInfo.toString());
        saveButton = findViewById(R.id.upload_send);
        saveButton.setText(R.string.save_tip);

        //设置顶部标题的风格
        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        //设置顶部的返回点击事件
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initEvent and initData use these fields, so this binding has to run before them.
        nameItem = findViewById(R.id.cus_name_update);
        playNumItem = findViewById(R.id.cus_play_num);
        timeItem = findViewById(R.id.cus_time);
        coverImage = findViewById(R.id.iv_show_view);
        videoCoverImage = findViewById(R.id.iv_video_show_view);
        playerSurface = findViewById(R.id.playview);
        surfaceContainer = findViewById(R.id.flyt_surfaceView);
        videoImage = findViewById(R.id.iv_media_video);
        joinBraneTroButton = findViewById(R.id.btn_join_mine_media);
        joinMineDeviceButton = findViewById(R.id.btn_join_mine_device);
    }

    @Override
    public void initEvent() {
        videoImage.setOnClickListener(ModifyMediaActivity.this);
        // Items with sourceFrom 5 only get the two join buttons and the play toggle. The rows that
        // open edit dialogs are wired only for other sources, so those items cannot be edited.
        if (mediaInfo.getSourceFrom() == 5) {
            nameItem.setVisibility(View.GONE);
            findViewById(R.id.view_cus_play_num).setVisibility(View.GONE);
            joinBraneTroButton.setOnClickListener(ModifyMediaActivity.this);
            joinMineDeviceButton.setOnClickListener(ModifyMediaActivity.this);
        } else {
            timeItem.setOnClickListener(ModifyMediaActivity.this);
            playNumItem.setOnClickListener(ModifyMediaActivity.this);
            nameItem.setOnClickListener(ModifyMediaActivity.this);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        DiskCacheStrategy loaderStrategy = DiskCacheStrategy.ALL;

        // The form starts as a copy of the item, so an edit to one field still sends the current
        // values of the others.
        mediaForm = new EditDeviceMediaForm();
        mediaForm.setDeviceId(mediaInfo.getDeviceId());
        mediaForm.setCount(mediaInfo.getPlayCount());
        mediaForm.setMediaId(mediaInfo.getId());
        mediaForm.setName(mediaInfo.getTitle());
        mediaForm.setSortBy(mediaInfo.getSortBy());

        if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
            nameItem.setDataStr(mediaInfo.getTitle());
        }

        // For type 1 the cover image replaces the surface and no player is created, which leaves
        // player null for the rest of the activity.
        if (mediaInfo.getType() == 1) {
            playNumItem.setInfoStr(CommonUtils.getString2(R.string.modify_media_time_long));
            coverImage.setVisibility(View.VISIBLE);
            surfaceContainer.setVisibility(View.GONE);
            GlideImageView imageView = coverImage;
            imageView.resetOptions();
            imageView.setErrorImage(R.mipmap.image_load_err);
            imageView.getImageLoader().getRequest().diskCacheStrategy(loaderStrategy); //图片加载策略
            // Loads the cover with a placeholder color while loading and the error image on
            // failure. The progress callback ignores all updates.
            imageView.load(mediaInfo.getCover(), R.color.col_515053, null, new ProgressCallback() {
                @Override
                public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {

                }
            });
        } else {
            // Uses the application context so the player does not hold a reference to the
            // activity. Each listener gets this activity so it can update fields such as
            // playerState.
            player = AliPlayerFactory.createAliPlayer(this.getApplicationContext());
            //完成监听
            player.setOnCompletionListener(new MediaCompletionListener(this));
            //错误监听
            player.setOnErrorListener(new MediaErrorListener(this));
            //加载成功
            player.setOnPreparedListener(new MediaPreparedListener(this));
            //宽高变化
            player.setOnVideoSizeChangedListener(new MediaVideoSizeListener(this));
            //渲染开始
            player.setOnRenderingStartListener(new RenderingStartListener(this));
            //视频信息
            player.setOnInfoListener(new PlayerInfoListener(this));
            //视频加载状态
            player.setOnLoadingStatusListener(new PlayerLoadingListener(this));
            //视频跳转
            player.setOnSeekCompleteListener(new PlayerSeekListener(this));
            player.setOnSubtitleDisplayListener(new PlayerSubtitleListener(this));
            player.setOnTrackChangedListener(new ModifyMediaTrackListener(this));
            player.setOnStateChangedListener(new ModifyMediaStateListener(this));
            player.setOnSnapShotListener(new ModifyMediaSnapshotListener(this));
            // The surface callback is registered before playback starts, so the player has a
            // surface to render onto.
            playerSurface.getHolder().addCallback(new ModifyMediaSurfaceCallback(this));
            CacheConfig cacheConfig = new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable = true;
            //能够缓存的单个文件最大时长,单位秒
            cacheConfig.mMaxDurationS = 1000000;
            //缓存目录
            cacheConfig.mDir = StorageUtils.getCacheDir();
            //设置缓存大小，单位mb
            cacheConfig.mMaxSizeMB = 20000;
            //设置缓存配置给到播放器
            player.setCacheConfig(cacheConfig);

            // Video items show their cover in a separate view on top of the player surface, loaded
            // the same way as the image cover above.
            GlideImageView imageView = videoCoverImage;

            imageView.resetOptions();
            imageView.setErrorImage(R.mipmap.image_load_err);
            imageView.getImageLoader().getRequest().diskCacheStrategy(loaderStrategy); //图片加载策略
            imageView.load(mediaInfo.getCover(), R.color.col_515053, null, new ProgressCallback() {
                @Override
                public void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes) {

                }
            });
        }

        // Counts below one are shown as 1. For example, a playCount of 0 displays "1", while the
        // form keeps the raw value.
        playNumItem.setDataStr(String.valueOf(mediaInfo.getPlayCount() >= 1 ? mediaInfo.getPlayCount() : 1));

        // For sourceFrom 5 the rows become read-only details: the name row shows the creator, and
        // the play-count row is reused for the formatted creation time or hidden with its divider
        // when there is none.
        if (mediaInfo.getSourceFrom() == 5) {
            joinBraneTroButton.setVisibility(View.VISIBLE);
            joinMineDeviceButton.setVisibility(View.VISIBLE);
            joinBraneTroButton.setText(CommonUtils.getString2(R.string.join_mine_media));
            joinMineDeviceButton.setText(CommonUtils.getString2(R.string.join_mine_device));

            nameItem.setMoreShowVis(false);
            playNumItem.setMoreShowVis(false);
            timeItem.setMoreShowVis(false);
            setToolbalTitle(TextUtils.isEmpty(mediaInfo.getTitle()) ? "" : mediaInfo.getTitle(), -1);
            nameItem.setInfoStr(CommonUtils.getString2(R.string.create_auther));
            nameItem.setDataStr(mediaInfo.getCreateUser());
            if (!TextUtils.isEmpty(mediaInfo.getCreatedTime())) {
                playNumItem.setVisibility(View.VISIBLE);
                playNumItem.setInfoStr(CommonUtils.getString2(R.string.time));
                playNumItem.setDataStr(CommonUtils.formatRelativeTime(mediaInfo.getCreatedTime()));
            } else {
                findViewById(R.id.view_cus_play_num).setVisibility(View.GONE);
                playNumItem.setVisibility(View.GONE);
            }
            timeItem.setVisibility(View.GONE);
        } else {
            setToolbalTitle(CommonUtils.getString2(R.string.modify_media_info_title), -1);
        }
        // Passes false as the last argument here; the tap path in onClick passes true.
        ModifyMediaPresenter presenter = getPresenter();
        new MediaRequester(presenter).downloadMedia(mediaInfo.getUrl(), mediaInfo.getType(), mediaInfo.getAreamark(), false);

        LoadingDialog loadingDialog = new LoadingDialog(ModifyMediaActivity.this);

    }

    /**
     * Builds and binds a new presenter on every call. Callers therefore get a fresh instance each
     * time, not a shared one.
     */
    @Override
    public ModifyMediaPresenter getPresenter() {
        BaseViewPresenter<ModifyMediaActivity, Object, Object> presenter = new ModifyMediaPresenter();
        presenter.bindView(this);
        return (ModifyMediaPresenter) presenter;
    }

    @Override
    public Object getContract() {
        // Returns a new ModifyMediaInfoUpdater around this activity on each call.
        return new ModifyMediaInfoUpdater(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_media_video:
                // playerState 为播放器回调中记录的状态值
                switch (playerState) {
                    case 0:
                        // If the credentials are missing or incomplete, the media is requested
                        // again. Otherwise the stored credentials are set as the source and
                        // prepared. State 6 below does the same without the check.
                        if (vidAuth == null || TextUtils.isEmpty(vidAuth.getPlayAuth()) || TextUtils.isEmpty(vidAuth.getVid())) {
                            ModifyMediaPresenter presenter = getPresenter();
                            new MediaRequester(presenter).downloadMedia(mediaInfo.getUrl(), mediaInfo.getType(), mediaInfo.getAreamark(), true);
                        } else {
                            player.setDataSource(vidAuth);
                            player.prepare();
                        }
                        break;
                    case 3:
                        player.pause();
                        break;
                    case 4:
                        player.start();
                        break;
                    case 6:
                        player.setDataSource(vidAuth);
                        player.prepare();
                        break;
                    case 7:
                        player.start();
                        break;
                }
                break;
            case R.id.cus_name_update:
                showEditDialog(v, nameItem.getDataStr());
                break;
            case R.id.cus_play_num:
                // Prefills the dialog with the form count, clamped to at least 1, the same way the
                // row shows it.
                showEditDialog(v, String.valueOf(mediaForm.getCount() >= 1 ? mediaForm.getCount() : 1));
                break;
            case R.id.btn_join_mine_media:
                joinBraneTro();
                break;
            case R.id.btn_join_mine_device:
                joinMineDevice();
                break;
        }
    }

    /**
     * Dismisses any join dialog already showing and builds a fresh one, so no more than one is
     * open. ModifyMediaPushCallback handles its buttons.
     */
    private void joinBraneTro() {
        if (joinAlertView != null) {
            joinAlertView.dismiss();
            joinAlertView = null;
        }
        if (joinAlertView == null) {
            joinAlertView = new FspAlertView(CommonUtils.getString2(R.string.modify_media_join_mine), null, CommonUtils.getString2(R.string.cancle), new String[]{CommonUtils.getString2(R.string.sure_text)}, null, this, FspAlertView.Style.Alert, new ModifyMediaPushCallback(ModifyMediaActivity.this));
            joinAlertView.setCancelable(true);
        }
        joinAlertView.show();
    }

    /**
     * 选择要添加到的我的设备
     */
    private void joinMineDevice() {
        // Request code 1000 is the one onActivityResult checks for the picked device list.
        DeviceListActivity.launchEmpty(this, null, 1000, true);
    }

    /**
     * 显示修改名称或播放次数的对话框
     */
    private void showEditDialog(final View v, String dialName) {
        // Any open edit dialog is closed and its input field dropped before a new one is built, so
        // the callback below reads only this dialog's field.
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
            nameEditText = null;
        }
        // Created once, then reused by the focus listener of every later dialog.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }

        String mediaName;
        // The name row gets the rename title. The play-count title depends on the media type, with
        // a separate string for type 1.
        if (v.getId() == R.id.cus_name_update) {
            mediaName = getString(R.string.mine_name_update);
        } else {
            if (mediaInfo.getType() == 1) {
                mediaName = CommonUtils.getString2(R.string.pic_play_times);
            } else {
                mediaName = CommonUtils.getString2(R.string.video_play_num);
            }
        }

        alertView = new FspAlertView(mediaName, null, null, null, new String[]{getString(R.string.sure_text)}, this, FspAlertView.Style.DIV, new ItemCallback() {
            @Override
            public void onItemAction(Object obj, int position) {
                // Only position 0, the single confirm button, is handled. An early return after a
                // toast keeps the dialog open for another try.
                switch (position) {
                    case 0:
                        if (v.getId() == R.id.cus_name_update) {//修改名称
                            if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                                ToastUtils.show(ModifyMediaActivity.this, CommonUtils.getString2(R.string.modify_media_name_not_null));
                                return;
                            }
                            mediaForm.setName(nameEditText.getText().toString().trim());
                        } else {//修改播放次数
                            if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
                                ToastUtils.show(ModifyMediaActivity.this, CommonUtils.getString2(R.string.modify_media_num_not_small_one));
                                return;
                            }

                            // Non-numeric input becomes 0 and then fails the range check. For
                            // example, "abc" becomes 0 and is rejected, "300" is above 255 and is
                            // rejected, and "12" is stored.
                            int count;
                            try {
                                count = Integer.parseInt(nameEditText.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                count = 0;
                            }
                            if (count < 1 || count > 255) {
                                ToastUtils.show(ModifyMediaActivity.this, CommonUtils.getString2(R.string.modify_media_num_not_small_one));
                                return;
                            }
                            mediaForm.setCount(count);
                        }
                        ModifyMediaPresenter presenter = getPresenter();
                        MediaRequester requester = new MediaRequester(presenter);
                        EditDeviceMediaForm form = mediaForm;
                        int sourceFrom = mediaInfo.getSourceFrom();
                        int viewId = v.getId();
                        // 按媒体来源选择修改接口
                        String path;
                        // The edit endpoint depends on sourceFrom: 2 uses the device path, 3 the
                        // splice path and 4 the cluster path.
                        switch (sourceFrom) {
                            case 2:
                                path = "/fan-api/api/device/media/edit";
                                break;
                            case 3:
                                path = "/fan-api/api/device/splice/media/edit";
                                break;
                            case 4:
                                path = "/fan-api/api/device/cluster/media/edit";
                                break;
                            default:
                                path = null;
                                break;
                        }
                        HttpRequest2 request = new HttpRequest2(path);
                        // The whole form is serialized, so the request carries every field,
                        // including ones this dialog did not change.
                        request.body = GsonUtils.toJson(form);
                        ActivityDialogFactory handler = new ActivityDialogFactory(requester.presenter);
                        // The clicked view's id is passed along, so the result callback can tell a
                        // rename from a count change.
                        request.execute(new EditMediaResultCallback(requester, handler, true, true, form, viewId));
                        break;
                }
            }
        });
        alertView.setCancelable(true);
        // The input layout is inflated with no parent and then added to the dialog's content
        // container before the dialog is shown.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_create_single_layout, null);
        nameEditText = extView.findViewById(R.id.etName);
        nameEditText.setText(dialName);

        // The name dialog keeps free text. The count dialog switches to a numeric keyboard, and a
        // hint that depends on the type.
        if (v.getId() == R.id.cus_name_update) {
            TextView tvShow = extView.findViewById(R.id.tv_show);
            tvShow.setText(getString(R.string.mine_name_update));
            nameEditText.setHint(getString(R.string.modify_media_name_hint_text));
        } else {
            if (mediaInfo.getType() == 1) {
                nameEditText.setHint(getString(R.string.modify_media_play_time_hint_text));
            } else {
                nameEditText.setHint(getString(R.string.modify_media_play_num_hint_text));
            }
            nameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        nameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Adds a 120 bottom margin to the dialog while the field has focus and the input
                // method reports active, so the dialog is lifted above the keyboard. Otherwise the
                // margin is reset to 0.
                boolean isShowKeyBroad = inputMethodManager.isActive();
                if (alertView != null) {
                    alertView.setMarginBottom(isShowKeyBroad && hasFocus ? 120 : 0);
                }
            }
        });
        alertView.contentContainer.addView(extView);
        alertView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a dialog is showing, Back dismisses it and returns without the base handling, so
        // the press closes only the dialog and not the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alertView != null && alertView.isShowing()) {
                alertView.dismiss();
                alertView = null;
                nameEditText = null;
                return false;
            }
            if (joinAlertView != null && joinAlertView.isShowing()) {
                joinAlertView.dismiss();
                joinAlertView = null;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger2.d(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only a successful result for request 1000 is handled. An empty or missing list ends the
        // handling without a request.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            List<DeviceInfoBean> bean = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
            if (bean == null || bean.size() == 0) {
                return;
            }
            // Only the first selected device is used. The device type and media category are fixed
            // at 1 and 0, and the rest is copied from the current item.
            PushMediaToServiceRequestBean requestBean = new PushMediaToServiceRequestBean();
            requestBean.setAreaMark(mediaInfo.getAreamark());
            requestBean.setMediaType(mediaInfo.getType());
            requestBean.setDeviceId(bean.get(0).getDeviceId());
            requestBean.setDeviceType(1);
            requestBean.setMediaCategory(0);
            requestBean.setTitle(mediaInfo.getTitle());
            requestBean.setUrl(mediaInfo.getUrl());
            ModifyMediaPresenter presenter = getPresenter();
            new MediaRequester(presenter).uploadMedia(requestBean);

        }
    }


    @Override
    public void finish() {
        super.finish();
        // Releases the player as soon as the screen starts finishing, without waiting for
        // destruction. The flag stops onDestroy from releasing it a second time.
        if (player != null && !playerReleased) {
            player.stop();
            player.release();
            playerReleased = true;
        }
    }

    @Override
    public void onDestroy() {
        // Covers destruction that does not go through finish. The release runs before the base
        // onDestroy, and the flag keeps it from repeating what finish already did.
        if (player != null && !playerReleased) {
            player.stop();
            player.release();
            playerReleased = true;
        }
        super.onDestroy();
    }
}
