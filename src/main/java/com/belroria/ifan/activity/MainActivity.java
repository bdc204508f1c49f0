/*
 * Runs the app's main screen. A RadioGroup switches between Device, Discovery and Mine fragments
 * by hiding and showing them. A left drawer and a toolbar popup pass clicks to listener classes. A
 * one-item media picker hands its result to an upload screen. initView must run before initData
 * and initEvent, because they read tabGroup, publicImage and publicText, which it assigns.
 * initData builds the fragment list, triggers the first tab switch, starts a time-zone task and a
 * media-type request, and binds two services. initEvent requests storage permissions through an
 * inlined XXPermissions flow and registers three broadcast receivers, which onDestroy unregisters.
 * Login-related EventBus messages, received between onResume and onDestroy, open the login screen.
 */
package com.belroria.ifan.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import message.MessageEvent;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.log.Logger2;
import app.http.request.HttpRequest;
import com.belroria.picture.lib.PictureSelector;
import app.util.FtpReplyChecker;
import app.base.ActivityDialogFactory;
import app.base.BaseViewPresenter;
import app.device.presenter.DeviceAddHelper;
import app.device.presenter.MainPresenter;
import app.device.presenter.MediaTypeCacheCallback;
import app.main.listener.ActivityHolder;
import app.main.listener.AddMenuClickListener;
import app.main.listener.ApNetClickListener;
import app.main.listener.ApNetCombinClickListener;
import app.main.listener.DrawerCloseClickListener;
import app.main.listener.DrawerCloseMessageListener;
import app.main.listener.LanDeviceClickListener;
import app.main.listener.SearchClickListener;
import app.main.listener.StandAloneDeviceClickListener;
import app.main.listener.StoragePermissionListener;
import app.main.listener.TimeZoneLoadTask;
import app.storage.StorageUtils;
import popup.line.LineTypePopup;
import app.util.CommonUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.broadcast.NetworkConnectChangedReceiver;
import com.belroria.ifan.common.broadcast.ScreenBroadcastReceiver;
import com.belroria.ifan.common.broadcast.SystemLocaleChangeReceiver;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.discover.DiscoveryNewFragment;
import com.belroria.ifan.module.login.LoginViewActivity;
import com.belroria.ifan.module.main.DeviceFragment;
import com.belroria.ifan.module.mine.MineFragment;
import com.belroria.ifan.service.SelteMexService;
import com.belroria.ifan.service.NetworkService;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;
import com.google.android.material.navigation.NavigationView;
import com.hjq.permissions.ManifestRegisterException;
import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The activity is its own tab listener, and onCheckedChanged drives every fragment switch. It
 * extends BaseView, which supplies the layout, init and toolbar hooks that the overrides below
 * fill in.
 */
public class MainActivity extends BaseView<MainPresenter, Object>  implements RadioGroup.OnCheckedChangeListener{
    private static final String TAG = "MainActivity";
    public static final int defaultCode = 0;

    /**
     * Built lazily on the first toolbar menu click and reused after that. onPause dismisses it if
     * it is showing.
     */
    public LineTypePopup popupWindow;
    /**
     * Assigned in initView. The toolbar back icon opens its left side, and the back key closes it
     * before any other back handling.
     */
    public DrawerLayout drawerLayout;
    /**
     * Writes the process-wide PictureSelectionConfig singleton in two passes, then launches
     * PictureSelectorActivity with request code 188. The first pass resets every listed field to a
     * default. The second pass overrides some of them for this pick. Fields set only in the first
     * pass keep their reset value. The picked item comes back through onActivityResult case 188.
     * Clearing selectedMedia first means the picker opens with nothing preselected.
     */
    public static void openPictureSelector(MainActivity activity){
        activity.selectedMedia.clear();

        WeakReference<Activity> mContex = new WeakReference<>(activity);
        WeakReference<Fragment> mFragment = new WeakReference<>(null);
        // INSTANCE is shared state. Whatever is written here stays in effect for any later reader
        // of the config until the next write.
        PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
        // 恢复默认配置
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
        // 本次选择的配置
        config.chooseMode = 0;
        config.themeStyleId = activity.pictureStyle;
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
        config.isGif = true;
        config.freeStyleCropEnabled = false;
        config.circleDimmedLayer = false;
        List<LocalMedia> selected = activity.selectedMedia;
        // After the clear at the top this list is empty. The same list object, not a copy, becomes
        // config.selectionMedias, so the picker and this activity share it.
        config.selectionMedias = selected == null ? new ArrayList<>() : selected;
        // When FtpReplyChecker reports a fast double click, nothing is launched. The config has still
        // been reset and rewritten by then.
        if (!FtpReplyChecker.isFastClick()) {
            Activity target = mContex.get();
            if (target != null) {
                Intent intent = new Intent(target, PictureSelectorActivity.class);
                Fragment fragment = mFragment.get();
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 188);
                } else {
                    // The result for request code 188 comes back to this activity's
                    // onActivityResult.
                    target.startActivityForResult(intent, 188);
                }
                // Applied right after the start call, so the picker slides in with the library's
                // enter animation and no exit animation for this screen.
                target.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
            }
        }
    }
    /**
     * Theme passed to the picker as config.themeStyleId on every launch.
     */
    public int pictureStyle = R.style.picture_fsp_style;
    /**
     * Replaced wholesale in onActivityResult case 188 by the picker's result. Only its first
     * element is adjusted and forwarded to the upload screen.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Builds and binds a new MainPresenter on every call instead of caching one. onActivityResult
     * case 100 and initData therefore each get their own instance, tied to this activity.
     */
    @Override
    public MainPresenter getPresenter() {
        MainPresenter mainPresenter = new MainPresenter();
        ((BaseViewPresenter)mainPresenter).bindView(this);
        return mainPresenter;
    }

    /**
     * Returns a fresh ActivityHolder wrapping this activity on each call.
     */
    @Override
    public Object getContract() {
        return new ActivityHolder(this);
    }

    public RadioGroup tabGroup;
    /**
     * Index matches tabPosition: 0 Device, 1 Discovery, 2 Mine. initData fills it, and
     * onCheckedChanged refills a slot that is null.
     */
    public List<BaseFragmentView> fragments;
    public InputMethodManager inputMethodManager;
    /**
     * Written by onCheckedChanged and saved to preferences under SHAREDPREFE_MAIN_ACTIVITY_POS on
     * each tab change.
     */
    public int tabPosition = 0;

    /**
     * The fragment now shown in R.id.fragment. It stays null until the first tab check, which
     * makes onCheckedChanged add a fragment instead of hiding one.
     */
    public BaseFragmentView currentFragment;

    static {
        // Runs once when the class is initialised. If native-lib cannot be loaded, an
        // UnsatisfiedLinkError stops the class from loading.
        System.loadLibrary("native-lib");
    }

    /**
     * These three receivers are created and registered in initEvent. onDestroy unregisters
     * whichever are non-null, so they stay null if initEvent never ran.
     */
    public NetworkConnectChangedReceiver networkReceiver = null;
    public SystemLocaleChangeReceiver localeReceiver = null;
    public ScreenBroadcastReceiver screenReceiver = null;

    @Override
    public Resources getResources() {
        // Reapplies AutoSizeCompat's global density conversion on every call, before returning.
        // Any caller therefore gets the adapted display metrics, even if something reset them
        // since the last call.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {

        FrameLayout flToolbal = findViewById(R.id.fl_mian_title);
        tabGroup = findViewById(R.id.rg_botton);
        View uploadView = findViewById(R.id.view_mina);
        FrameLayout fragmeng = findViewById(R.id.fragment);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        // 初始化 actionBarDrawerToggle drawerLayout
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null,0,0);

        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        int statusBarHeight = CommonUtils.getStatusBarHeight(this);
        int paddingTop = getToolbar().getPaddingTop();
        // For example, a status bar of 72 px and a toolbar top padding of 24 px give 96. That
        // value is used below as both the header text's top margin and its height.
        int toolbarMenuHeight = statusBarHeight + paddingTop;
        Logger2.d(TAG, " getToolbar().getHeight();" + getToolbar().getPaddingTop() + ";" + toolbarMenuHeight);
        TextView tvLogo = navigationView.findViewById(R.id.tv_main_side);
        // The cast requires the header text to sit in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = ((LinearLayout.LayoutParams)(tvLogo.getLayoutParams()));
        lp.topMargin = toolbarMenuHeight;
        lp.height = toolbarMenuHeight;
        tvLogo.setLayoutParams(lp);

        ImageView ivShop = findViewById(R.id.iv_main_side_shop);
        ImageView ivAlon = findViewById(R.id.iv_main_side_alone);
        ImageView ivNet = findViewById(R.id.iv_main_side_network);
        // The listeners that receive drawerLayout can close it after handling a click.
        // StandAloneDeviceClickListener gets only the activity.
        ivShop.setOnClickListener(new DrawerCloseMessageListener(this, drawerLayout));
        ivAlon.setOnClickListener(new StandAloneDeviceClickListener(this));
        ivNet.setOnClickListener(new DrawerCloseClickListener(this, drawerLayout));

        findViewById(R.id.tv_net_ap_combin_model).setOnClickListener(new ApNetCombinClickListener(this));
        findViewById(R.id.multi_net_ap_combin_model).setOnClickListener(new ApNetClickListener(this));
        findViewById(R.id.tv_lan_device).setOnClickListener(new LanDeviceClickListener(this));
        findViewById(R.id.et_main_search).setOnClickListener(new SearchClickListener(this));

        // initEvent attaches the picker-opening click listeners to both of these views.
        publicImage = findViewById(R.id.iv_public);
        publicText = findViewById(R.id.tv_public);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //扫码结果
            case 100: {
                // An empty or missing SCAN_RESULT ends handling. Otherwise the trimmed text goes
                // to DeviceAddHelper, which is built on a new presenter from getPresenter.
                String result = data.getStringExtra("SCAN_RESULT");
                if (TextUtils.isEmpty(result)) {
                    return;
                }

                DeviceAddHelper helper = new DeviceAddHelper(getPresenter());
                helper.addDevice(result.trim());
                break;
            }
            case 188: {
                // The picker's list replaces selectedMedia. An empty list ends handling, and only
                // element 0 is used after that, marked with uploadType 5 before it is forwarded.
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                if(selectedMedia.size() == 0) return;
                selectedMedia.get(0).uploadType = 5;
                Logger2.d(TAG,""+selectedMedia.get(0));

                // Only media-provider content URIs are turned into a file path. Any other value of
                // path is passed on unchanged.
                if(selectedMedia.get(0).path.startsWith("content://media")){
                    String filePath = StorageUtils.getFilePath(this, Uri.parse(selectedMedia.get(0).path));
                    Logger2.d(TAG,selectedMedia.get(0).path + ";path=" + filePath);
                    selectedMedia.get(0).path = filePath;
                }

                // putExtra compiles with a LocalMedia argument, so LocalMedia is Parcelable or
                // Serializable. NetUploadMediaActivity reads it under ACTIVITY_START_PARAM.
                LocalMedia media = selectedMedia.get(0);
                Intent intent = new Intent(this, NetUploadMediaActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", media);
                startActivity(intent);
                break;
            }
            case 2000: {
                // The extra must be a List, or the cast throws ClassCastException. A null or empty
                // list ends handling. Otherwise only its first element is posted on the default
                // EventBus as event type 246.
                List<?> mediaList = (List<?>) data.getSerializableExtra("ACTIVITY_START_PARAM");
                if(mediaList == null || mediaList.size() == 0) return;
                EventBus.getDefault().post(new MessageEvent<Object>(246, mediaList.get(0)));
                break;
            }
        }

    }
    /**
     * When either of these is showing, onKeyDown dismisses it on a back press before any other
     * back handling.
     */
    public FspAlertView backPressAlertView;
    public FspAlertView secondaryAlertView;

    @Override
    public void initData(Bundle savedInstanceState) {
        SpUtils.getInstance().prefs.edit().putBoolean("SHAREDPREFE_USER_PROTO", true).apply();
        fragments = new ArrayList<>();
        fragments.add(new DeviceFragment());
        fragments.add(new DiscoveryNewFragment());
        fragments.add(new MineFragment());
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.rb_device);

        // These are BaseView toolbar setters. The menu shows and the icon-style back button shows,
        // and here that button opens the drawer instead of going back.
        setToolbalBackVis(false);
        setToolbalMenuVis(true);
        setToolbalBackVis(false);
        setToolbalIcBackVis(true);

        setOnClickToolbalIcBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // Runs TimeZoneLoadTask through CommonUtils.subscribeAsync, so initData does not wait for
        // it to finish.
        CommonUtils.subscribeAsync(new TimeZoneLoadTask(this, 1));

        MainPresenter presenter = getPresenter();
        DeviceAddHelper helper = new DeviceAddHelper(presenter);
        // The request and its callback share one helper and its presenter. MediaTypeCacheCallback
        // also gets a dialog factory built on that same presenter.
        HttpRequest httpRequest = new HttpRequest("/fan-api/api/media/mediatype");
        MediaTypeCacheCallback cacheCallback =
                new MediaTypeCacheCallback(helper,new ActivityDialogFactory(helper.presenter), true, true);
        httpRequest.execute(cacheCallback);

        // BIND_AUTO_CREATE creates each service if it is not already running. The same intent
        // variable is reused for the second binding.
        Intent intent = new Intent(this, NetworkService.class);
        bindService(intent, networkServiceConnection, Context.BIND_AUTO_CREATE);

        intent = new Intent(this, SelteMexService.class);
        bindService(intent, selteMexServiceConnection, Context.BIND_AUTO_CREATE);
        Logger2.d(TAG, "Google Apk");
    }

    //========================sevice=====================

    /**
     * 建立连接
     */
    public ServiceConnection networkServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger2.d(TAG,"onServiceConnected>>>>>>>>");
            NetworkService networkService = ((NetworkService.NetworkBinder)iBinder).getService();
            Logger2.d(TAG,iBinder + ">>>>>>>>");
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.d(TAG,"onServiceDisconnected>>>>>>>>");
        }
    };

    /**
     * Mirrors networkServiceConnection for SelteMexService. It logs on connect and disconnect.
     */
    public ServiceConnection selteMexServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger2.d(TAG,"onServiceConnected>>>>>>>>");
            // Same as above: the binder must be a SelteMexService.WallServiceBinder.
            SelteMexService wallService = ((SelteMexService.WallServiceBinder)iBinder).getService();
            Logger2.d(TAG,iBinder + ">>>>>>>>");
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Logger2.d(TAG,"onServiceDisconnected>>>>>>>>");
        }
    };

    @Override
    public void initEvent() {

        // The list must stay mutable, because later steps may append companion permissions to it.
        final List<String> permissions = new ArrayList<>(1);
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

        // PermissionFragment reports the request outcome to this listener.
        StoragePermissionListener permissionListener = new StoragePermissionListener(this);
        if (XXPermissions.debugMode == null) {
            // Derived from FLAG_DEBUGGABLE once and kept in the static XXPermissions.debugMode, so
            // later calls reuse it. In debug mode every failed check below throws. Otherwise a
            // failed check just skips the request.
            XXPermissions.debugMode = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        boolean debugMode = XXPermissions.debugMode;

        // 查找承载权限请求的 FragmentActivity
        Context context = this;
        FragmentActivity activity;
        // Unwraps ContextWrapper layers through getBaseContext until a FragmentActivity is found.
        // It stops with null at a context that is neither a wrapper nor a FragmentActivity, or at
        // a null base context.
        while (true) {
            if (context instanceof FragmentActivity) {
                activity = (FragmentActivity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context != null) {
                    continue;
                }
            }
            activity = null;
            break;
        }
        // Usable only if an activity was found and it is neither finishing nor destroyed. Each
        // failure throws with its own message in debug mode.
        boolean activityUsable;
        if (activity == null) {
            if (debugMode) {
                throw new IllegalArgumentException("The Activity must be a subclass of FragmentActivity, Please directly inherit AppCompatActivity");
            }
            activityUsable = false;
        } else if (activity.isFinishing()) {
            if (debugMode) {
                throw new IllegalStateException("The Activity has been finishing, Please manually determine the status of the Activity");
            }
            activityUsable = false;
        } else if (!activity.isDestroyed()) {
            activityUsable = true;
        } else {
            if (debugMode) {
                throw new IllegalStateException("The Activity has been destroyed, Please manually determine the status of the Activity");
            }
            activityUsable = false;
        }
        if (activityUsable) {
            boolean permissionsUsable;
            if (permissions.isEmpty()) {
                if (debugMode) {
                    throw new IllegalArgumentException("The requested permission cannot be empty");
                }
                permissionsUsable = false;
            } else {
                if (debugMode) {
                    // Gathers every String field of Permission as the allowed set. Each requested
                    // permission must be in that set. If Permission declares no fields, this check
                    // is skipped.
                    List<String> dangerousPermissions = new ArrayList<>();
                    Field[] declaredFields = Permission.class.getDeclaredFields();
                    if (declaredFields.length != 0) {
                        for (Field field : declaredFields) {
                            if (String.class.equals(field.getType())) {
                                try {
                                    dangerousPermissions.add((String) field.get(null));
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        for (String permission : permissions) {
                            if (!dangerousPermissions.contains(permission)) {
                                throw new IllegalArgumentException("The " + permission
                                        + " is not a dangerous permission or special permission");
                            }
                        }
                    }
                }
                permissionsUsable = true;
            }
            if (permissionsUsable) {
                if (debugMode) {
                    // 调试模式下校验分区存储适配
                    if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // The scoped-storage check needs the manifest of the app's own APK. It
                        // first gets that APK's asset cookie from addOverlayPath by reflection. If
                        // that call throws, it searches getApkPaths for sourceDir and uses index
                        // plus one. A match at index 0, for example, gives cookie 1. With no
                        // match, cookie stays 0 and the manifest is not read.
                        AssetManager assets = getAssets();
                        String sourceDir = getApplicationInfo().sourceDir;
                        int cookie;
                        findCookie: {
                            try {
                                cookie = (Integer) assets.getClass().getDeclaredMethod("addOverlayPath", String.class)
                                        .invoke(assets, sourceDir);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                    String[] apkPaths = (String[]) assets.getClass().getDeclaredMethod("getApkPaths")
                                            .invoke(assets);
                                    for (int index = 0; index < apkPaths.length; index++) {
                                        if (apkPaths[index].equals(sourceDir)) {
                                            cookie = index + 1;
                                            break findCookie;
                                        }
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                cookie = 0;
                            }
                        }
                        if (cookie != 0) {
                            try {
                                XmlResourceParser parser = getAssets()
                                        .openXmlResourceParser(cookie, "AndroidManifest.xml");
                                // Advances until the application start tag, checks it, then
                                // breaks. The two exceptions thrown inside are not caught by the
                                // IOException or XmlPullParserException catch below, so they leave
                                // initEvent.
                                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                                    if (parser.getEventType() != XmlPullParser.START_TAG || !"application".equals(parser.getName())) {
                                        parser.next();
                                        continue;
                                    }
                                    int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                    boolean requestLegacyExternalStorage = parser.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                                            "requestLegacyExternalStorage", false);
                                    // Example: targetSdkVersion 29 with
                                    // requestLegacyExternalStorage true passes this check. Version
                                    // 30 with the flag true still fails the next check, because
                                    // this list does not contain MANAGE_EXTERNAL_STORAGE.
                                    if (targetSdkVersion >= 29 && !requestLegacyExternalStorage) {
                                        permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE");
                                        throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the manifest file");
                                    }
                                    if (targetSdkVersion >= 30
                                            && !permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                        throw new IllegalArgumentException("Please adapt the scoped storage, or use the MANAGE_EXTERNAL_STORAGE permission");
                                    }
                                    break;
                                }
                                parser.close();
                            } catch (IOException | XmlPullParserException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        for (String permission : permissions) {
                            if (!"android.permission.ACCESS_FINE_LOCATION".equals(permission)
                                    && !"android.permission.ACCESS_COARSE_LOCATION".equals(permission)
                                    && !"android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                                throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                            }
                        }
                    }
                    // Picks the lowest targetSdkVersion the requested permissions need. MANAGE
                    // gives 30; ACCEPT_HANDOVER gives 28; background location, activity
                    // recognition or media location gives 29; install packages, answer calls or
                    // phone numbers gives 26; anything else gives 23. This list has only read and
                    // write storage, so it gives 23, and a lower targetSdkVersion throws.
                    int requiredSdk;
                    if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        requiredSdk = 30;
                    } else if (permissions.contains("android.permission.ACCEPT_HANDOVER")) {
                        requiredSdk = 28;
                    } else if (!permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")
                            && !permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                            && !permissions.contains("android.permission.ACCESS_MEDIA_LOCATION")) {
                        if (!permissions.contains("android.permission.REQUEST_INSTALL_PACKAGES")
                                && !permissions.contains("android.permission.ANSWER_PHONE_CALLS")
                                && !permissions.contains("android.permission.READ_PHONE_NUMBERS")) {
                            requiredSdk = 23;
                        } else {
                            requiredSdk = 26;
                        }
                    } else {
                        requiredSdk = 29;
                    }
                    if (getApplicationInfo().targetSdkVersion < requiredSdk) {
                        throw new RuntimeException("The targetSdkVersion SDK must be " + requiredSdk + " or more");
                    }
                }
                // Not gated by debugMode. Asking for MANAGE_EXTERNAL_STORAGE together with read or
                // write storage throws in any build. Below Android 11, as judged by
                // FtpReplyChecker.isAndroid11, the read and write permissions are appended to
                // accompany MANAGE.
                if (permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                            || permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("Please do not apply for these two permissions dynamically");
                    }
                    if (!FtpReplyChecker.isAndroid11()) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }
                // On older releases, as judged by FtpReplyChecker, each newer permission is paired
                // with the permission it depends on there, unless that one is already listed.
                if (!FtpReplyChecker.isAndroid8() && permissions.contains("android.permission.READ_PHONE_NUMBERS")
                        && !permissions.contains("android.permission.READ_PHONE_STATE")) {
                    permissions.add("android.permission.READ_PHONE_STATE");
                }
                if (!FtpReplyChecker.isAndroid10() && permissions.contains("android.permission.ACTIVITY_RECOGNITION")
                        && !permissions.contains("android.permission.BODY_SENSORS")) {
                    permissions.add("android.permission.BODY_SENSORS");
                }
                if (debugMode) {
                    // 调试模式下校验清单文件中的权限声明
                    List<String> manifestPermissions;
                    try {
                        // A missing package or an empty requested-permission list throws
                        // ManifestRegisterException. Each permission, except the
                        // NOTIFICATION_SERVICE string, must then be declared. Companions are also
                        // required when minSdkVersion is below the level that introduced the
                        // permission.
                        manifestPermissions = FtpReplyChecker.asArrayList(getPackageManager()
                                .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        manifestPermissions = null;
                    }
                    if (manifestPermissions == null || manifestPermissions.isEmpty()) {
                        throw new ManifestRegisterException();
                    }
                    int minSdkVersion = getApplicationInfo().minSdkVersion;
                    for (String permission : permissions) {
                        if (minSdkVersion < 30 && "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                            if (!manifestPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                throw new ManifestRegisterException("android.permission.READ_EXTERNAL_STORAGE");
                            }
                            if (!manifestPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                throw new ManifestRegisterException("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }
                        if (minSdkVersion < 29 && "android.permission.ACTIVITY_RECOGNITION".equals(permission)
                                && !manifestPermissions.contains("android.permission.BODY_SENSORS")) {
                            throw new ManifestRegisterException("android.permission.BODY_SENSORS");
                        }
                        if (minSdkVersion < 26 && "android.permission.READ_PHONE_NUMBERS".equals(permission)
                                && !manifestPermissions.contains("android.permission.READ_PHONE_STATE")) {
                            throw new ManifestRegisterException("android.permission.READ_PHONE_STATE");
                        }
                        if (!"android.permission.NOTIFICATION_SERVICE".equals(permission) && !manifestPermissions.contains(permission)) {
                            throw new ManifestRegisterException(permission);
                        }
                    }
                }
                // Only permissions not yet all granted trigger a request. A null interceptor
                // throws NullPointerException here. PermissionFragment gets a copy of the list, so
                // later changes to permissions do not reach it.
                if (!FtpReplyChecker.isGrantedPermissions(this, permissions)) {
                    Objects.requireNonNull(XXPermissions.getInterceptor());
                    PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), permissionListener);
                }
            }
        }

        // The popup is built and configured once and then reused. Each click anchors it to the
        // clicked toolbar view and shows it with its gravity animation.
        setOnClickToolbalMenu(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow == null) {
                    popupWindow = new LineTypePopup(MainActivity.this);
                    popupWindow.updateLineVisibility(3);
                    ((BasePopupWindow) popupWindow).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                                Gravity.BOTTOM);
                    popupWindow.setOnClickListener(new AddMenuClickListener(MainActivity.this));
                }
                popupWindow.startGravityAnimation((View) view);
            }
        });

        // The image and the text below both open the same one-item picker.
        publicImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainActivity.openPictureSelector(MainActivity.this);
            }
        });

        publicText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                MainActivity.openPictureSelector(MainActivity.this);
            }
        });

        // Each receiver is stored in its field before registerReceiver, so onDestroy unregisters
        // exactly the receivers created here.
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        localeReceiver = new SystemLocaleChangeReceiver();
        //动态注册广播
        registerReceiver(localeReceiver, localeFilter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        networkReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(networkReceiver, intentFilter);

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenBroadcastReceiver();
        registerReceiver(screenReceiver, screenFilter);
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_device:
                tabPosition = 0;
                SpUtils.getInstance().prefs.edit().putInt("SHAREDPREFE_MAIN_ACTIVITY_POS", tabPosition).apply();

                EventBus.getDefault().post(new MessageEvent<>(248));
                setToolbarByType(1);
                setToolBarTitleBig();
                setToolbalTitle("iFAN", 0);
                setToolbalMenuVis(true);
                setToolbalIcBackVis(true);
                break;
            case R.id.rb_media:
                tabPosition = 1;
                SpUtils.getInstance().prefs.edit().putInt("SHAREDPREFE_MAIN_ACTIVITY_POS", tabPosition).apply();

                EventBus.getDefault().post(new MessageEvent<>(249));
                setToolbarByType(2);
                setToolbalIcBackVis(false);
                break;
            case R.id.rb_my:
                tabPosition = 2;
                SpUtils.getInstance().prefs.edit().putInt("SHAREDPREFE_MAIN_ACTIVITY_POS", tabPosition).apply();

                EventBus.getDefault().post(new MessageEvent<>(247));
                EventBus.getDefault().post(new MessageEvent<>(248));
                setToolbarByType(3);
                setToolBarTitleBig();
                setToolbalTitle(CommonUtils.getAppResources().getString(R.string.mine), 0);
                setToolbalMenuVis(false);
                setToolbalBackVis(false);
                setToolbalIcBackVis(false);
                break;
        }
        Logger2.d(TAG,"position=" + tabPosition);

        // Recreates a fragment only if its slot is null. initData fills all three slots, so this
        // matters only when a slot was later set to null.
        if(fragments.get(tabPosition) == null){
            Logger2.d(TAG,"Fragment==null" + ";position=" + tabPosition);
            switch (tabPosition){
                case 0:fragments.set(0,new DeviceFragment());break;
                case 1:fragments.set(1,new DiscoveryNewFragment());break;
                case 2:fragments.set(2,new MineFragment());break;
            }
        }

        BaseFragmentView now = fragments.get(tabPosition);
        Logger2.d(TAG,"currentFragment=" + now);
        BaseFragmentView before = currentFragment;
        String nowPath = now.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Logger2.d(TAG,"replaceFragment=0001");
        // Fragments are hidden and shown, not replaced, so each one keeps its state across tab
        // switches. The first call adds the fragment under its class name as tag. A repeat of the
        // same tab leaves the transaction uncommitted. Otherwise the previous fragment is hidden
        // and the new one is added or shown. Example: Device to Mine hides Device and adds Mine;
        // Mine back to Device hides Mine and shows Device.
        if(before == null){
            Logger2.d(TAG,"replaceFragment=0002");
            fragmentTransaction.add(R.id.fragment,now,nowPath).commit();
            currentFragment = now;
        } else {
            Logger2.d(TAG,"replaceFragment=0003");
            if(before == now){
                Logger2.d(TAG,"replaceFragment=0004");
            } else {
                if(!now.isAdded()){
                    Logger2.d(TAG,"replaceFragment=0005");
                    fragmentTransaction.hide(before).add(R.id.fragment,now,nowPath).commit();
                } else {
                    Logger2.d(TAG,"replaceFragment=0006");
                    fragmentTransaction.hide(before).show(now).commit();
                }
                Logger2.d(TAG,"replaceFragment=0007");
                currentFragment = now;
            }
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        BaseApplication.getInstance().addTokenHeader();

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    public ImageView publicImage;
    public TextView publicText;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        if(localeReceiver != null){
            unregisterReceiver(localeReceiver);
        }

        if(networkReceiver != null){
            unregisterReceiver(networkReceiver);
        }
        if(screenReceiver != null){
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Event types 242, 204 and 243 all open LoginViewActivity with
     * 100. Types 204 and 243 show their toast first, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event){
        if(event == null) return;
        switch (event.eventType){
            case 242:
                LoginViewActivity.start(this,100);
                break;
            case 204://长期未登录
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.time_long_no_login_tip));
                LoginViewActivity.start(this,100);
                break;
            case 243:
                ToastUtils.show(BaseApplication.getInstance(), CommonUtils.getString2(R.string.accout_already_online_tip));
                LoginViewActivity.start(this,100);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawers();
                return false;
            }
            if(backPressAlertView != null && backPressAlertView.isShowing()){
                backPressAlertView.dismiss();
                return false;
            }
            if(secondaryAlertView != null && secondaryAlertView.isShowing()){
                secondaryAlertView.dismiss();
                return false;
            }

            if(event.getRepeatCount() == 0){
                moveTaskToBack(false);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


}
