/*
 * Shows the signed-in user's profile (nickname, phone, email and avatar), taken from a
 * UserInfoBean passed in the "ACTIVITY_START_PARAM" extra, and routes each item's click to another
 * screen or dialog. initView looks up the buttons and items, initEvent attaches this activity as
 * their click listener, and initData fills them, so the view fields must be assigned before the
 * other two run. An avatar tap fills the shared picture-selector config and starts the selector
 * with request 188; onActivityResult then forwards the first picked item to
 * NetUploadMediaActivity. The activity is registered on EventBus from onResume until onDestroy,
 * and events update the avatar or email in place.
 */
package com.belroria.ifan.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.mine.profile.NickConfirmListener;
import app.mine.profile.NickFocusListener;
import app.mine.profile.NickUpdatePresenter;
import app.mine.profile.PersonInfoHolder;
import app.util2.SpUtils;
import message.MessageEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.log.Logger2;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.mine.updatepassword.MinePasswordUpdateActivity;
import com.belroria.ifan.module.mine.updatephoneemail.MineUpdateEmailActivity;
import com.belroria.ifan.module.mine.updatephoneemail.MineUpdatePhoneActivity;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MinePersonInfoActivity extends BaseView implements View.OnClickListener {

    public Button logoutButton;
    public Button switchUserButton;
    public CustomItemView headItem;
    public CustomItemView nameItem;
    public CustomItemView pwdItem;
    public CustomItemView phoneItem;
    public CustomItemView emailItem;

    @Override
    public Object getContract() {
        // Wraps this activity in a new holder on each call; nothing is cached.
        return new PersonInfoHolder(this);
    }

    @Override
    public BaseViewPresenter getPresenter() {
        // The nickname presenter is bound to this view before it is returned, so the caller gets a
        // presenter that is already wired.
        BaseViewPresenter<MinePersonInfoActivity, Object, Object> personInfoPresenter = new NickUpdatePresenter();
        personInfoPresenter.bindView(this);
        return personInfoPresenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbalMenuVis(false);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_person_info_title), 0);
        setToolbalBackVis(true);
        Intent intent = getIntent();
        // A missing extra yields null, and the items then keep whatever the layout shows.
        UserInfoBean profileBean = (UserInfoBean) intent.getSerializableExtra("ACTIVITY_START_PARAM");
        if (profileBean != null) {
            // A null or empty nickname and a null phone or email all show as an empty string
            // rather than the text "null".
            nameItem.setDataStr(TextUtils.isEmpty(profileBean.getNickName()) ? "" : profileBean.getNickName());
            phoneItem.setDataStr(profileBean.getPhone() != null ? profileBean.getPhone() : "");
            emailItem.setDataStr(profileBean.getEmail() != null ? profileBean.getEmail() : "");
            if (!TextUtils.isEmpty(profileBean.getAvatar())) {
                GlideImageView avatarView = headItem.personIcon;
                // DiskCacheStrategy.NONE keeps Glide from using its disk cache, so the avatar is
                // fetched again even when the URL has not changed.
                avatarView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
                avatarView.load(profileBean.getAvatar(), R.mipmap.ic_user, null);
            }
        }
    }

    @Override
    public void initEvent() {
        logoutButton.setOnClickListener(this);
        switchUserButton.setOnClickListener(this);
        headItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        pwdItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        emailItem.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolbarByType(3);
        setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine_person_info_title), 0);
        setToolbalMenuVis(false);
        setToolbalBackVis(false);
        setOnClickToolbalBack(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logoutButton = findViewById(R.id.btn_logout);
        logoutButton.setText(CommonUtils.getString2(R.string.login_out));

        switchUserButton = findViewById(R.id.btn_switch_user);
        switchUserButton.setText(CommonUtils.getString2(R.string.mine_switch_username));

        headItem = findViewById(R.id.item_person_info_head);
        nameItem = findViewById(R.id.item_person_info_name);
        pwdItem = findViewById(R.id.item_person_info_pwd);
        phoneItem = findViewById(R.id.item_person_info_phone);
        emailItem = findViewById(R.id.item_person_info_email);
    }

    /**
     * Theme that the avatar selector uses; it replaces the library default style when the config
     * is filled.
     */
    public int pictureStyle = R.style.picture_fsp_style;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d("MinePersonInfoActivity", "" + resultCode);
        // Cancelled or failed results are ignored; 188 matches the request code used to start the
        // picture selector.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectedMedia = FileOpener.obtainSelectedMedia(data);
                    // An empty selection, or a first item with an empty path, returns without
                    // starting the upload screen.
                    if (selectedMedia.size() == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(selectedMedia.get(0).path)) {
                        return;
                    }
                    Logger2.d("MinePersonInfoActivity", ("" + selectedMedia.get(0).path));
                    LocalMedia media = selectedMedia.get(0);
                    // Tags the item with upload type 7 before it is sent to
                    // NetUploadMediaActivity.
                    media.uploadType = 7;
                    Logger2.d("MinePersonInfoActivity", media + "");
                    Intent intent = new Intent(MinePersonInfoActivity.this, NetUploadMediaActivity.class);
                    // Only the first selected item is forwarded; the selector is set to require
                    // exactly one.
                    intent.putExtra("ACTIVITY_START_PARAM", selectedMedia.get(0));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passed to the selector as its chooseMode; it starts at NO_MODE (0) and is set to 1 on each
     * avatar tap.
     */
    public int selectionMode = NO_MODE;
    /**
     * Holds the selector's result. The same list object is handed to the selector config as its
     * preselected media.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public static final int NO_MODE = 0;

    @Override
    public void onClick(View v) {
        ViewGroup viewGroup = null;
        switch (v.getId()) {
            case R.id.btn_logout:
                // Logout stores an empty string as the saved token and rebuilds the token header
                // before opening login with request 100. Switch user opens the same login screen
                // but leaves the stored token as it is.
                SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_TOKEN", "").apply();
                BaseApplication.getInstance().addTokenHeader();
                LoginViewActivity.start(this, 100);
                break;
            case R.id.btn_switch_user:
                LoginViewActivity.start(this, 100);
                break;
            case R.id.item_person_info_head:
                // Cleared first because config.selectionMedias is pointed at this same list below, so the
                // selector opens with nothing preselected.
                selectedMedia.clear();
                selectionMode = 1;
                // The fragment reference holds null, so the selector is always started from this
                // activity.
                WeakReference<Activity> activityReference = new WeakReference<>(this);
                WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                int mode = selectionMode;
                // Reset the shared selector config to its defaults, then apply the avatar options
                PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
                // Writes the library defaults first, so values left behind by an earlier caller of
                // this shared config do not leak into the avatar picker.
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
                // Avatar overrides: chooseMode becomes 1, and minimum and maximum selection both
                // become 1, so exactly one item must be chosen. Override size is 160 by 160 with a
                // 1:1 aspect ratio, crop and compression stay off, and previewEggs is turned on.
                config.chooseMode = mode;
                config.themeStyleId = pictureStyle;
                config.maxSelectNum = 1;
                config.minSelectNum = 1;
                config.selectionMode = 2;
                config.enablePreview = true;
                config.enablePreviewVideo = true;
                config.enablePreviewAudio = true;
                config.isCamera = true;
                config.enableCrop = false;
                config.isCompress = false;
                config.overrideWidth = 160;
                config.overrideHeight = 160;
                config.previewEggs = true;
                config.aspectRatioX = 1;
                config.aspectRatioY = 1;
                config.hideBottomControls = true;
                config.isGif = false;
                config.freeStyleCropEnabled = false;
                config.circleDimmedLayer = false;
                List<LocalMedia> currentMedia = selectedMedia;
                config.selectionMedias = currentMedia == null ? new ArrayList<>() : currentMedia;
                // A rapid repeat tap opens nothing, but the config has already been rewritten at
                // this point.
                if (!FtpReplyChecker.isFastClick()) {
                    Activity activity = activityReference.get();
                    if (activity == null) {
                        break;
                    }
                    Intent selectorIntent = new Intent(activity, PictureSelectorActivity.class);
                    Fragment fragment = fragmentReference.get();
                    if (fragment != null) {
                        fragment.startActivityForResult(selectorIntent, 188);
                    } else {
                        activity.startActivityForResult(selectorIntent, 188);
                    }
                    // The enter animation is applied after the selector is started, and the exit
                    // animation is 0.
                    activity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                }
                break;
            case R.id.item_person_info_name:
                // Any earlier dialog is dismissed and dropped, so each tap builds a fresh dialog
                // and a fresh input layout. After this step the null check below is always true.
                if (alertView != null) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (alertView == null) {
                    // The input method manager is fetched on the first name edit and then kept in
                    // the field.
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) getSystemService(MinePersonInfoActivity.this.INPUT_METHOD_SERVICE);
                    }
                    viewGroup = (ViewGroup) LayoutInflater.from(this)
                            .inflate(R.layout.layout_mine_info_update_name, null);
                    // Builds a DIV-style dialog with one confirm button. NickConfirmListener
                    // receives this activity and the inflated layout.
                    alertView = new FspAlertView(getResources().getString(R.string.mine_name_update), null,
                            null, null, new String[]{getString(R.string.sure_text)},
                            this, FspAlertView.Style.DIV, new NickConfirmListener(this, viewGroup));
                    alertView.setCancelable(true);
                    // Focus changes on the name field go to NickFocusListener, which is bound to
                    // this activity.
                    viewGroup.findViewById(R.id.etName)
                            .setOnFocusChangeListener(new NickFocusListener(this));
                    // Put the name input layout into the dialog's content area
                    alertView.contentContainer.addView(viewGroup);
                }
                alertView.show();
                break;
            case R.id.item_person_info_pwd:
                Intent intent = new Intent(this, MinePasswordUpdateActivity.class);
                // Each of the three edit screens is started with an explicit null start param.
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
                startActivity(intent);
                break;
            case R.id.item_person_info_phone:
                intent = new Intent(this, MineUpdatePhoneActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
                startActivity(intent);
                break;
            case R.id.item_person_info_email:
                intent = new Intent(this, MineUpdateEmailActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) null);
                startActivity(intent);
                break;
        }
    }

    public InputMethodManager inputMethodManager;

    public FspAlertView alertView;
    @Override
    public void onDestroy() {
        // Registration happens in onResume, so it is removed here, and only when present, to avoid
        // unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the name dialog is showing, Back only dismisses it. super is skipped, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msgEvent) {
        if (msgEvent == null) {
            return;
        }
        Logger2.d("MinePersonInfoActivity", "onReceiveMsg=" + msgEvent.toString());
        // Event type 0xe9 treats the message as the avatar source and reloads it with disk caching
        // off. Event type 0x100 puts the message in the email item. Empty messages are ignored in
        // both cases.
        if (msgEvent.eventType == 0xe9) {
            if (!TextUtils.isEmpty(msgEvent.message) && headItem != null) {
                GlideImageView avatarView = headItem.personIcon;
                avatarView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.NONE);
                avatarView.load(msgEvent.message, R.mipmap.ic_user, null);
            }
        }
        if (msgEvent.eventType == 0x100) {
            if (!TextUtils.isEmpty(msgEvent.message) && emailItem != null) {
                emailItem.setDataStr(msgEvent.message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_person_info;
    }
}
