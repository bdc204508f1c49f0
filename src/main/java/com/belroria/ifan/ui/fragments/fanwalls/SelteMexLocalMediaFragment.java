/*
 * Shows the media list of one device group (mDeviceId), filters it by name, lets the user pick one
 * video to upload, toggles playback and checks which media still need to reach the devices' FTP
 * folder. EventBus messages and initData call refreshMediaList, which rebuilds localFiles and
 * filteredFiles from the file list SelteMexClientManager holds for mDeviceId, updates the adapter
 * and ends in checkDevices. checkDevices is throttled by lastCheck and hands each device to
 * DeviceSearchConsumer, while checkDeviceMedia compares a device's "videowall" FTP listing with
 * the file list. Upload names follow one pattern: base name, rows "x" cols, then "_" x "_" y and
 * the extension.
 */
package com.belroria.ifan.ui.fragments.fanwalls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import ftp.client.SelteMexFtpManager;
import app.base.BaseFragmentPresenter;
import app.device.status.SelteMexClientManager;
import app.device.status.MediaUploadManager;
import app.seltemex.listeners.DeviceSearchConsumer;
import app.seltemex.listeners.FtpFileMatchConsumer;
import app.seltemex.listeners.MediaEditItemListener;
import app.seltemex.listeners.MediaItemClickListener;
import app.seltemex.listeners.MediaSearchWatcher;
import app.seltemex.listeners.UploadMediaConsumer;
import app.util2.ToastUtils;
import message.MessageEvent;
import app.storage.StorageUtils;
import app.log.Logger2;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;

import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.MediaDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUploadMediaActivity;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUploadMediaListActivity;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.net.ftp.FTPFile;
import org.greenrobot.eventbus.ThreadMode;

public class SelteMexLocalMediaFragment extends BaseFragmentView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_coordinator;
    }

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Created in initData, so views and listeners that touch it must not run before initData.
     */
    public SelteMexLocalMediaAdapter mAdapter;
    /**
     * Key for every lookup here: host device, box ratio, file list, media records and the local
     * directory. It must be set before initData runs, because mLocalDir is built from it there.
     */
    public String mDeviceId;
    public SwipeRefreshLayout swipeLayout;
    public RecyclerView recyclerView;
    public ImageView float_action_btn;
    public LinearLayout llyt_bottom;
    public TextView device_media_num;
    public EditText edit_search;
    public ImageView iv_play_pause;
    public TextView tv_video_time;
    public ImageView iv_media_list;
    public Button btn_refresh;
    /**
     * Per-device folder for local upload files, set in initData as getDirPath(0) + "/" + mDeviceId
     * + "/", so it always ends with a slash and file names can be appended directly.
     */
    public String mLocalDir = "";
    /**
     * Time in milliseconds of the last checkDevices run that got past the throttle; zero lets the
     * first call through.
     */
    public long lastCheck = 0L;


    /**
     * Full list last built by refreshMediaList, before filtering. The next refresh reads it to
     * reuse thumbnails the new message leaves out, and then replaces it with a new list.
     */
    public List<PlayFileInfoDb> localFiles = null;
    /**
     * The one list instance handed to the adapter; refreshMediaList clears and refills it rather
     * than replacing it.
     */
    public List<PlayFileInfoDb> filteredFiles = null;

    /**
     * Runs on the main thread, so it can touch views directly. A message is ignored unless both it
     * and its bean are non-null, even for event type 261, which does not read the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent msg) {
        if (msg != null && msg.bean != null) {
            // Event type 258 rebuilds the list only when the bean is a FileList; its contents are
            // not read here, since refreshMediaList reads the manager's stored list for mDeviceId.
            if (258 == msg.eventType && msg.bean instanceof PointFileListProto.FileList) {
                refreshMediaList();
            } else if (msg.eventType == 261) {
                // Event type 261 asks the host device for a fresh status, the same request that
                // initData and pull-to-refresh send.
                DeviceDb hostDevice = CommonUtils.findHostDevice(mDeviceId);
                if (hostDevice != null) {
                    SelteMexClientManager.getInstance().requestDeviceStatus(hostDevice.getSnCode());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check keeps repeated resumes from registering twice. Unregistering
        // happens only in onDestroyView, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the button again in case a downward scroll hid it before the fragment left the
        // screen.
        if (float_action_btn != null) {
            float_action_btn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration done in onResume; the guard avoids unregistering a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // No presenter; this fragment does its own work.
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // For example, with device id "D1" the folder is getDirPath(0) + "/D1/", and upload files
        // such as "clip2x3_1_0.mp4" are looked for inside it.
        mLocalDir = BaseApplication.getInstance().getDirPath(0) + "/" + mDeviceId + "/";
        this.mAdapter = new SelteMexLocalMediaAdapter();
        // Uses recyclerView as assigned in initView, so initView has to run first.
        mAdapter.openLoadAnimation(3);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new MediaEditItemListener(this));
        mAdapter.setOnItemClickListener(new MediaItemClickListener(this));

        // Shows a count of zero until refreshMediaList, called just below, sets the real count.
        device_media_num.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 0));
        edit_search.addTextChangedListener(new MediaSearchWatcher(this));
        refreshMediaList();

        // Asks the host device for its status right away, without waiting for a pull-to-refresh.
        DeviceDb hostDevice = CommonUtils.findHostDevice(mDeviceId);
        if (hostDevice != null) {
            SelteMexClientManager.getInstance().requestDeviceStatus(hostDevice.getSnCode());
        }
    }

    @Override
    public void initView(View parent) {
        // Finds and sets up every view the other methods use, and hides the bottom bar and the
        // video time label, which this screen does not show.
        swipeLayout = ((SwipeRefreshLayout) parent.findViewById(R.id.swipeLayout));
        int[] colors = new int[]{Color.rgb(47, 223, 189)};
        swipeLayout.setColorSchemeColors(colors);
        swipeLayout.setSize(SwipeRefreshLayout.LARGE);
        recyclerView = ((RecyclerView) parent.findViewById(R.id.recycler));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        float_action_btn = parent.findViewById(R.id.float_action_btn);

        llyt_bottom = ((LinearLayout) parent.findViewById(R.id.llyt_bottom));
        llyt_bottom.setVisibility(View.GONE);

        device_media_num = parent.findViewById(R.id.device_media_num);
        edit_search = parent.findViewById(R.id.edit_search);

        iv_play_pause = parent.findViewById(R.id.iv_play_pause);
        tv_video_time = parent.findViewById(R.id.tv_video_time);
        tv_video_time.setVisibility(View.GONE);

        iv_media_list = parent.findViewById(R.id.iv_media_list);
        iv_media_list.setVisibility(View.VISIBLE);

        btn_refresh = parent.findViewById(R.id.btn_refresh);
        btn_refresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during the refresh. After 300 ms the status request goes
                // out and the spinner stops, whether or not a host device was found.
                mAdapter.setEnableLoadMore(false);
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DeviceDb hostDevice = CommonUtils.findHostDevice(mDeviceId);
                        if (hostDevice != null) {
                            SelteMexClientManager.getInstance().requestDeviceStatus(hostDevice.getSnCode());
                        }
                        swipeLayout.setRefreshing(false);
                    }
                }, 300);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the add button and scrolling up brings it back;
                // the visibility checks avoid setting the same state twice.
                if (dy > 0 && float_action_btn.getVisibility() == View.VISIBLE) {
                    float_action_btn.setVisibility(View.GONE);
                } else if (dy < 0 && float_action_btn.getVisibility() != View.VISIBLE) {
                    float_action_btn.setVisibility(View.VISIBLE);
                }
            }
        });
        float_action_btn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The picker opens only if the wall has at most 10 rows and 10 columns, a host
                // device exists and that device is live; each failed check shows its own toast and
                // returns.
                BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(mDeviceId);
                if (boxRatioDb != null && (boxRatioDb.getRows() > 10 || boxRatioDb.getCols() > 10)) {
                    ToastUtils.show(getContext(), CommonUtils.getString2(R.string.video_wall_tip));
                    return;
                }
                DeviceDb device = CommonUtils.findHostDevice(mDeviceId);
                if (device == null) {
                    ToastUtils.show(getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                    return;
                }
                if (SelteMexClientManager.getInstance().hasLiveDevice(device.getSnCode())) {
                    SelteMexLocalMediaFragment _this = SelteMexLocalMediaFragment.this;

                    FragmentActivity activity1 = _this.getActivity();
                    // Weak references to the activity and fragment; the launch below falls back to
                    // the activity if the fragment reference is gone.
                    WeakReference<Activity> activity = new WeakReference(activity1);
                    WeakReference<Fragment> fragment = new WeakReference(_this);

                    // Reset the shared selection config, then apply the options for this screen
                    PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
                    // Fields are assigned in order, so for fields set twice the later value wins:
                    // chooseMode ends at 2, themeStyleId at picture_fsp_style, maxSelectNum and
                    // minSelectNum both at 1, previewEggs at true, overrideWidth and
                    // overrideHeight at 160, aspect ratio at 1:1.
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
                    // A new empty list, so nothing picked before shows as already chosen.
                    config.selectionMedias = new ArrayList<>();
                    config.chooseMode = 2;
                    config.themeStyleId = R.style.picture_fsp_style;
                    config.maxSelectNum = 1;
                    config.minSelectNum = 1;
                    config.selectionMode = 2;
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
                    config.freeStyleCropEnabled = false;
                    config.circleDimmedLayer = false;
                    // isFastClick guards against double taps, so a quick second tap does not open
                    // a second picker.
                    if (!FtpReplyChecker.isFastClick()) {
                        Activity selectorActivity = activity.get();
                        if (selectorActivity != null) {
                            Intent intent = new Intent(selectorActivity, PictureSelectorActivity.class);
                            Fragment selectorFragment = fragment.get();
                            if (selectorFragment != null) {
                                // Starting from the fragment sends the result, with request code
                                // 188, to this fragment's onActivityResult, which returns early on
                                // any other code.
                                selectorFragment.startActivityForResult(intent, 188);
                            } else {
                                selectorActivity.startActivityForResult(intent, 188);
                            }
                            selectorActivity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                        }
                    }
                } else {
                    ToastUtils.show(getContext(), CommonUtils.getString2(R.string.seltemex_isonline));
                }
            }

        });
        iv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the button's selected state first, then sends a command based on the new
                // state: not selected sends 65021, selected sends 65278. No command is sent
                // without a host device, but the icon still toggles.
                if (iv_play_pause.isSelected()) {
                    iv_play_pause.setSelected(false);
                } else {
                    iv_play_pause.setSelected(true);
                }
                DeviceDb deviceDb = CommonUtils.findHostDevice(mDeviceId);
                if (deviceDb != null) {
                    SelteMexClientManager.getInstance().sendCommand(deviceDb.getSnCode(), !iv_play_pause.isSelected() ? 65021 : 65278);
                }
            }
        });
        iv_media_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context activity = getActivity();
                Intent intent = new Intent(activity, SelteMexUploadMediaListActivity.class);
                // The upload list screen gets the device id under the "ACTIVITY_START_PARAM"
                // extra.
                intent.putExtra("ACTIVITY_START_PARAM", mDeviceId);
                activity.startActivity(intent);
            }
        });
        btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the same 5-second throttle as the automatic check, so repeated taps
                // within that window do nothing.
                checkDevices();
            }
        });
    }

    /**
     * Compares the device group's file list with the device's FTP "videowall" folder. It stops
     * without work if the device has no address or the list for fragment.mDeviceId is missing or
     * empty. A non-empty listing sends each file to FtpFileMatchConsumer; an empty or null listing
     * sends each file to UploadMediaConsumer.
     */
    public static void checkDeviceMedia(SelteMexLocalMediaFragment fragment, DeviceDb device) {
        Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode());
        String ip = SelteMexClientManager.getInstance().getDeviceAddress(device.getSnCode());
        if (ip == null || ip.isEmpty()) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,未找到设备ip,device=" + device.getSnCode());
            return;
        }
        // The file list is looked up by the fragment's mDeviceId, not by this device's serial
        // code, so every device in the group is checked against the same list.
        PointFileListProto.FileList fileList = SelteMexClientManager.getInstance().fileListsBySn.get(fragment.mDeviceId);
        if (fileList == null || fileList.getFileListList() == null || fileList.getFileListList().size() == 0) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + ",媒体列表没有数据");
            return;
        }
        BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(fragment.mDeviceId);
        List<PointFileListProto.PointFile> files = fileList.getFileListList();
        SelteMexFtpManager ftpManager = new SelteMexFtpManager();
        Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + " 开始ftp获取文件列表");
        FTPFile[] ftpFiles = ftpManager.listFiles(ip, "videowall");
        if (ftpFiles != null && ftpFiles.length > 0) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + " ftpfiles=" + ftpFiles.length);
            files.forEach(new FtpFileMatchConsumer(fragment, boxRatioDb, device, ftpFiles));
        } else {
            // Nothing on the device's FTP yet, so every file has to be uploaded
            Log.i(fragment.tag, Thread.currentThread().getName() + "开始检测媒体,device=" + device.getSnCode() + ",ftp不存在文件,所有文件都需要上传");
            files.forEach(new UploadMediaConsumer(fragment, boxRatioDb, device));
        }
    }


    /**
     * Builds the upload name from filename, the wall's rows and columns and the device's tile
     * position. For example, "clip" with 2 rows, 3 columns and tile (1, 0) gives
     * "clip2x3_1_0.mp4". It queues that file only if it exists under mLocalDir; if not, it just
     * logs and returns.
     */
    public final void addVideoToUploadQueue(DeviceDb d, String filename, int fileId) {
        // A box ratio record must exist for mDeviceId, because its rows and columns are read with
        // no null check.
        BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(mDeviceId);
        String fName = new StringBuilder(filename).append(boxRatioDb.getRows()).append("x").append(boxRatioDb.getCols()).append("_").append(d.getX()).append("_").append(d.getY()).append(".mp4").toString();

        String localPath = mLocalDir + fName;
        File tmpLocalFile = new File(localPath);
        if (!tmpLocalFile.exists()) {
            Log.i(tag, Thread.currentThread().getName() + "开始检测媒体,device=" + d.getSnCode() + ",本地文件不存在=" + localPath);
            return;
        }
        List<SelteMexUploadMediaEntity> entities = new ArrayList<SelteMexUploadMediaEntity>();
        SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
        // A random id makes each queued entry distinct, even when the same file is queued again.
        entity.id = UUID.randomUUID().toString();
        entity.fanId = mDeviceId;
        entity.snCode = d.getSnCode();
        entity.fileName = fName;
        entity.filePath = localPath;
        entity.isHost = d.getIsHost();
        entity.mediaId = fileId;
        // fileType 0 marks the video; addThumbnailToUploadQueue uses 1 for its image.
        entity.fileType = 0;
        entity.type = 0;
        entity.posX = d.getX();
        entity.posY = d.getY();
        entities.add(entity);
        Logger2.d(tag, Thread.currentThread().getName() + "开始检测媒体,device=" + d.getSnCode() + ", 加入上传列表=" + entities.toString());
        // A one-item list is passed because uploadMedia takes a list.
        MediaUploadManager.getInstance().uploadMedia(entities);
    }

    /**
     * Same as addVideoToUploadQueue but for the thumbnail image. For example, "clip" on a 2x3 wall
     * at tile (1, 0) gives "clip2x3_1_0.mp4.thumbnail.jpg", queued with fileType 1 if that file
     * exists under mLocalDir.
     */
    public final void addThumbnailToUploadQueue(DeviceDb d, String filename, int fileId) {
        BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(mDeviceId);
        String fName = new StringBuilder(filename).append(boxRatioDb.getRows()).append("x").append(boxRatioDb.getCols()).append("_").append(d.getX()).append("_").append(d.getY()).append(".mp4.thumbnail").append(".jpg").toString();
        String localPath = mLocalDir + fName;
        File tmpLocalFile = new File(localPath);
        if (!tmpLocalFile.exists()) {
            Log.i(tag, Thread.currentThread().getName() + "开始检测媒体,device=" + d.getSnCode() + ",本地thumbnail文件不存在=" + localPath);
            return;
        }
        List<SelteMexUploadMediaEntity> entities = new ArrayList<SelteMexUploadMediaEntity>();
        SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
        entity.id = UUID.randomUUID().toString();
        entity.fanId = mDeviceId;
        entity.snCode = d.getSnCode();
        entity.fileName = fName;
        entity.filePath = localPath;
        entity.isHost = d.getIsHost();
        entity.fileType = 1;
        entity.type = 0;
        entity.mediaId = fileId;
        entity.posX = d.getX();
        entity.posY = d.getY();
        entities.add(entity);
        Logger2.d(tag, Thread.currentThread().getName() + "开始检测媒体,device=" + d.getSnCode() + ", thumbnail加入上传列表=" + entities.toString());
        MediaUploadManager.getInstance().uploadMedia(entities);
    }

    /**
     * Returns true as soon as a listing entry's name equals filename exactly (case-sensitive).
     * Every entry has to split into at least three fields. The size field, minus its last
     * character, is only logged, so filesize does not affect the result. An empty array returns
     * false.
     */
    public final boolean hasFtpFile(String filename, long filesize, FTPFile[] ftpFiles) {
        Log.i(tag, Thread.currentThread().getName() + "开始检测媒体,filename=" + filename + ",filesize=" + filesize + ",开始比对文件名ftp");
        boolean b = false;
        String[] splitStr;
        for (FTPFile file : ftpFiles) {
            // The listing text is tab separated: index 1 holds the size, index 2 the name
            String strs = file.toString().trim();
            splitStr = strs.split("\t");
            String size = splitStr[1].substring(0, splitStr[1].length() - 1);
            String name = splitStr[2];
            Log.i(tag, Thread.currentThread().getName() + "开始检测媒体,ftpfiles name=" + name + ",size=" + size);
            if (filename.equals(name)) {
                b = true;
                break;
            }
        }
        Log.i(tag, Thread.currentThread().getName() + "开始检测媒体,filename=" + filename + ",结束比对文件名ftp,hasFile=" + b);
        return b;
    }


    public final void refreshMediaList() {
        // The list is created once and then cleared on each call, so the adapter always holds the
        // same instance.
        if (filteredFiles == null) {
            filteredFiles = new ArrayList<PlayFileInfoDb>();
        }
        filteredFiles.clear();
        PointFileListProto.FileList fileList = SelteMexClientManager.getInstance().fileListsBySn.get(mDeviceId);
        // With no data, the adapter gets the empty list and the count shows 0. localFiles and the
        // previous FTP check are left alone, and checkDevices is not called.
        if (fileList == null || fileList.getFileListList() == null || fileList.getFileListList().size() == 0) {
            mAdapter.setNewData(filteredFiles);
            device_media_num.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, filteredFiles.size()));
            return;
        }
        List<PointFileListProto.PointFile> _files = fileList.getFileListList();
        if (localFiles == null) {
            localFiles = new ArrayList<PlayFileInfoDb>();
        }
        List<PlayFileInfoDb> tmp = new ArrayList<PlayFileInfoDb>();
        PlayFileInfoDb tmpChild;
        // Each PointFile becomes a PlayFileInfoDb with data type 1.
        for (PointFileListProto.PointFile pointFile : _files) {
            tmpChild = new PlayFileInfoDb();
            tmpChild.setDataByPointFile(pointFile);
            tmpChild.setDataType(1);
            // Without a thumbnail in the message, reuse the one already known for this file
            if (pointFile.getThumbnail().isEmpty() || pointFile.getThumbnail().size() == 0) {
                // Every match is applied, so if localFiles holds more than one entry with the same
                // id, the last one's thumbnail wins. A file with no earlier entry keeps no
                // thumbnail.
                for (PlayFileInfoDb local : localFiles) {
                    if (local.getFileId().equals(pointFile.getFileId())) {
                        tmpChild.setThumbnail(local.getThumbnail());
                    }
                }
            } else {
                tmpChild.setThumbnail(pointFile.getThumbnail().toByteArray());
            }
            Logger2.d(tag, tmpChild.toString());
            tmp.add(tmpChild);
        }
        // Swapped only after the loop, because the thumbnail fallback above reads the previous
        // list.
        localFiles = tmp;
        for (PlayFileInfoDb media : localFiles) {
            if (media == null || TextUtils.isEmpty(media.getFileName())) {
                continue;
            }
            // Case-insensitive contains test: the file name is trimmed and lower-cased, and the
            // query is lower-cased and trimmed. An empty query keeps every named file, and "Clip "
            // matches "MyClip.mp4". Entries with no file name are never shown.
            String search = edit_search.getText().toString().toLowerCase();
            if (media.getFileName().trim().toLowerCase().contains(search.trim())) {
                filteredFiles.add(media);
                Logger2.d(tag, media.getFileName());
            }
        }
        mAdapter.setNewData(filteredFiles);
        // The count shows every file in localFiles, not just those that passed the search filter.
        device_media_num.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, localFiles.size()));
        // Every successful rebuild ends with a media check, which the 5-second throttle may skip.
        checkDevices();
    }

    public final void checkDevices() {
        // Skip when the previous check ran less than 5 seconds ago
        if (lastCheck + 5000 > System.currentTimeMillis()) {
            Log.i(tag, "开始检测媒体,距离上一次检测未超过30s");
            return;
        }
        // The time is saved before the device lookup, so a run that finds no devices still starts
        // a new 5-second window.
        lastCheck = System.currentTimeMillis();
        Log.i(tag, "开始检测媒体");
        List<DeviceDb> devices = CommonUtils.findDevices(mDeviceId);
        if (devices == null || devices.size() == 0) {
            Log.i(tag, "开始检测媒体,没有设备");
            return;
        }
        // DeviceSearchConsumer is given this fragment and applied to each device in the group.
        devices.forEach(new DeviceSearchConsumer(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 188) {
            return;
        }
        // 图片选择结果回调
        List<LocalMedia> selectList = FileOpener.obtainSelectedMedia(data);
        // The picker allows exactly one item, so only the first entry is read.
        if (selectList.size() == 0) {
            return;
        }
        LocalMedia media = selectList.get(0);
        String path = media.path;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String pathLower = path.toLowerCase();
        // Rejects .avi, .rmvb, .wepp, .dmp and .mov files by extension, ignoring case, before any
        // device lookup.
        if (pathLower.endsWith(".avi") || pathLower.endsWith(".rmvb") || pathLower.endsWith(".wepp") || pathLower.endsWith(".dmp") || pathLower.endsWith(".mov")) {
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
            return;
        }
        if (pathLower.startsWith("content://media")) {
            media.path = StorageUtils.getFilePath(getActivity(), Uri.parse(pathLower));
        }
        String realPath = media.path;
        // For example, "/sdcard/DCIM/My.Video.mp4" gives filename "My.Video.mp4". Below,
        // everything before the last dot, "My.Video", gets the 2x3 wall and host tile (1, 0)
        // added, giving "My.Video2x3_1_0.mp4".
        String filename = realPath.substring(realPath.lastIndexOf("/") + 1);

        DeviceDb d = CommonUtils.findHostDevice(mDeviceId);
        if (d == null) {
            return;
        }
        BoxRatioDb boxRatioDb = CommonUtils.findBoxRatio(mDeviceId);
        if (boxRatioDb == null) {
            return;
        }
        String fName = new StringBuilder(filename.substring(0, filename.lastIndexOf("."))).append(boxRatioDb.getRows()).append("x").append(boxRatioDb.getCols()).append("_").append(d.getX()).append("_").append(d.getY()).append(".mp4").toString();
        Logger2.d(tag, new StringBuilder("filename=").append(fName.toString()).toString());
        // If a media record with this name already exists for mDeviceId, a toast is shown instead
        // of opening the upload screen, so the same file is not uploaded twice to the same wall
        // layout.
        MediaDb mediaDb = CommonUtils.findMedia(mDeviceId, fName);
        if (CommonUtils.findMedia(mDeviceId, fName) == null) {
            SelteMexUploadMediaActivity.toStartActivity(getActivity(), media, mDeviceId);
        } else {
            Logger2.d(tag, mediaDb.toString());
            ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.seltemex_upload_tip6));
        }
    }

}
