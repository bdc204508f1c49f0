/*
 * Shows the media list that a LAN cluster device reports, lets the user filter it by name and pick
 * one video from the phone to upload, and checks the device's FTP folder so local media and
 * thumbnails can be queued for upload. initData builds the adapter and calls loadMediaList, which
 * turns the file list cached in SelteMexClientManager under deviceId into PlayFileInfoDb rows,
 * filters them by the search text and then calls detectMedia. detectMedia hands each cluster
 * device to a consumer built with this fragment, while scanDeviceMedia compares the same cached
 * list with an FTP listing of the device. EventBus is registered in onResume and unregistered in
 * onDestroyView. deviceId must be set before initData, because every lookup and localRootPath use
 * it.
 */
package com.belroria.ifan.ui.fragments.groups;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragmentPresenter;
import message.MessageEvent;
import ftp.client.SelteMexFtpManager;
import app.group.local.GroupDeviceSubscribeConsumer;
import app.group.local.GroupMediaDetectConsumer;
import app.group.local.GroupMediaFileConsumer;
import app.group.local.MediaItemClickListener;
import app.group.local.OpenMediaEditClickListener;
import app.group.local.SearchTextWatcher;
import app.helper.ViewHelper;
import app.log.Logger2;
import app.device.status.MediaUploadManager;
import app.device.status.SelteMexClientManager;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import app.storage.StorageUtils;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.base.db.MediaDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.fanwalls.SelteMexUploadMediaListActivity;
import com.belroria.ifan.ui.activitys.groups.GroupUploadMediaActivity;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.net.ftp.FTPFile;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The public upload, FTP-matching and scan members are reachable from the group.local consumer and
 * listener classes, which all receive this fragment in their constructors.
 */
public class GroupLocalMediaFragment extends BaseFragmentView {
    public static final int DEFAULT_ARG = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ImageView floatActionButton;
    public SelteMexLocalMediaAdapter mediaAdapter;
    public String deviceId;
    public LinearLayout bottomLayout;
    public TextView mediaNumText, videoTimeText;
    public EditText searchEdit;
    public ImageView playPauseButton;
    public ImageView mediaListButton;
    public Button refreshButton;
    /**
     * Holds the last converted file list, so that entries in a newer list that arrive without
     * thumbnail bytes can reuse the thumbnail stored under the same fileId.
     */
    public List<PlayFileInfoDb> mediaList = null;
    /**
     * Holds what the adapter shows. It is allocated once, then cleared and refilled on each load,
     * and the same instance is passed to replaceData.
     */
    public List<PlayFileInfoDb> filteredMediaList = null;
    /**
     * Set in initData. The upload helpers append a bare file name to it, so it must end with a
     * slash.
     */
    public String localRootPath = "";
    /**
     * Time in milliseconds of the last detectMedia run that passed the throttle. The starting
     * value of 0 lets the first call always pass.
     */
    public long lastDetectTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_coordinator;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        // This view works without a presenter, so any base-class code that uses the presenter gets
        // null here.
        return null;
    }

    @Override
    public void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        floatActionButton = view.findViewById(R.id.float_action_btn);
        bottomLayout = view.findViewById(R.id.llyt_bottom);
        // The bottom bar and the video time start hidden, and nothing in this class shows them
        // again.
        bottomLayout.setVisibility(View.GONE);

        mediaNumText = view.findViewById(R.id.device_media_num);
        searchEdit = view.findViewById(R.id.edit_search);
        playPauseButton = view.findViewById(R.id.iv_play_pause);
        videoTimeText = view.findViewById(R.id.tv_video_time);
        videoTimeText.setVisibility(View.GONE);
        mediaListButton = view.findViewById(R.id.iv_media_list);
        mediaListButton.setVisibility(View.VISIBLE);
        refreshButton = view.findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Example: if getDirPath(1) returns "/data/media" and deviceId is "abc", the root is
        // "/data/media/abc/". If deviceId is null, the string concatenation inserts the text
        // "null".
        localRootPath = BaseApplication.getInstance().getDirPath(1) + "/" + deviceId + "/";

        mediaAdapter = new SelteMexLocalMediaAdapter();
        mediaAdapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(mediaAdapter);

        // Both listeners receive the fragment, so they can read mediaList, filteredMediaList and
        // deviceId through its public fields.
        mediaAdapter.setOnItemLongClickListener(new OpenMediaEditClickListener(GroupLocalMediaFragment.this));
        mediaAdapter.setOnItemClickListener(new MediaItemClickListener(GroupLocalMediaFragment.this));

        // The count reads 0 until loadMediaList runs on the next line.
        mediaNumText.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 0));

        searchEdit.addTextChangedListener(new SearchTextWatcher(GroupLocalMediaFragment.this));

        // loadMediaList uses mediaAdapter, searchEdit and mediaNumText, so it has to run after
        // they are set up above.
        loadMediaList();

        // 首次加载，主动向设备发送请求操作
        LanClusterDeviceDb channelDriveData = CommonUtils.findHostLanClusterDevice(deviceId);
        // The reset is sent only when a host device is found for deviceId. With no host, the
        // screen shows whatever list is already cached.
        if (channelDriveData != null) {
            SelteMexClientManager.getInstance().sendReset(channelDriveData.getSnCode());
        }
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while refreshing, and nothing in this class turns it
                // back on.
                mediaAdapter.setEnableLoadMore(false);
                // After 300 ms the reset is sent and the spinner stops at once. The list on screen
                // changes only when loadMediaList runs again, for example on event 267.
                swipeRefreshLayout.postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     LanClusterDeviceDb channelDriveData = CommonUtils.findHostLanClusterDevice(deviceId);
                     if (channelDriveData != null) {
                         SelteMexClientManager.getInstance().sendReset(channelDriveData.getSnCode());
                     }
                     swipeRefreshLayout.setRefreshing(false);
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
                // Scrolling down (dy > 0) hides the add button and scrolling up shows it. The
                // visibility checks keep each state change to one call per direction.
                if (dy > 0 && floatActionButton.getVisibility() == View.VISIBLE) {
                    floatActionButton.setVisibility(View.GONE);
                } else if (dy < 0 && floatActionButton.getVisibility() != View.VISIBLE) {
                    floatActionButton.setVisibility(View.VISIBLE);
                }
            }
        });

        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanClusterDeviceDb channelDriveData = CommonUtils.findHostLanClusterDevice(deviceId);
                if (channelDriveData != null) {
                    // A host that is known but not present in the LAN client manager gets one
                    // message. No host at all gets a different message. Only a present host opens
                    // the picker.
                    if (!SelteMexClientManager.getInstance().hasLanDevice(channelDriveData.getSnCode())) {
                        ToastUtils.show(GroupLocalMediaFragment.this.getContext(), CommonUtils.getString2(R.string.group_isonline));
                    } else {
                        GroupLocalMediaFragment.this.selectMedia(GroupLocalMediaFragment.this);
                    }
                } else {
                    ToastUtils.show(GroupLocalMediaFragment.this.getContext(), CommonUtils.getString2(R.string.seltemex_device_nohostcheck));
                }
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state flips even when no host is found, so the button can show a
                // state that was never sent.
                if (playPauseButton.isSelected()) {
                    playPauseButton.setSelected(false);
                } else {
                    playPauseButton.setSelected(true);
                }
                LanClusterDeviceDb channelDriveData = CommonUtils.findHostLanClusterDevice(deviceId);
                if (channelDriveData != null) {
                    // The state after the flip picks which of the two command codes is sent to the
                    // host's serial code.
                    SelteMexClientManager.getInstance().sendCommand(channelDriveData.getSnCode(), playPauseButton.isSelected() ? 65278 : 65021);
                }
            }
        });

        mediaListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context activity = GroupLocalMediaFragment.this.getActivity();
                Intent intent = new Intent(activity, SelteMexUploadMediaListActivity.class);
                // The list activity reads deviceId from the ACTIVITY_START_PARAM extra.
                intent.putExtra("ACTIVITY_START_PARAM", deviceId);
                activity.startActivity(intent);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual refresh goes through detectMedia, so presses within 5 seconds of the last
                // scan do nothing.
                detectMedia();
            }
        });
    }

    /**
     * Queues one media file (fileType 0) from localRootPath for upload to the given host. If the
     * local file is missing, it only logs and returns. Example: localfile "a.mp4" gives filePath
     * localRootPath + "a.mp4".
     */
    public final void addLocalMediaToUpload(LanClusterDeviceDb host, String localfile, int fileId) {
        String filePath = localRootPath + localfile;
        File file = new File(filePath);
        if (!file.exists()) {
            Log.i(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + host.getSnCode() + ",\u672c\u5730\u6587\u4ef6\u4e0d\u5b58\u5728=" + filePath);
            return;
        }
        // This local list hides the mediaList field, which is left untouched.
        List<SelteMexUploadMediaEntity> mediaList = new ArrayList<>();
        SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
        // Each call makes a new random id, so calling twice for the same file queues two separate
        // entries.
        entity.id = UUID.randomUUID().toString();
        entity.fanId = deviceId;
        entity.snCode = host.getSnCode();
        entity.fileName = localfile;
        entity.filePath = filePath;
        entity.isHost = host.getIsHost();
        entity.mediaId = fileId;
        entity.fileType = 0;
        entity.type = 1;
        entity.posX = 0;
        entity.posY = 0;
        mediaList.add(entity);
        Logger2.d(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + host.getSnCode() + ", \u52a0\u5165\u4e0a\u4f20\u5217\u8868=" + mediaList.toString());
        MediaUploadManager.getInstance().uploadMedia(mediaList);
    }

    /**
     * Same as addLocalMediaToUpload, but for the thumbnail file (fileType 1). Example: localfile
     * "a.mp4" looks for "a.mp4.thumbnail.jpg", and that name also becomes entity.fileName.
     */
    public final void addThumbnailToUpload(LanClusterDeviceDb host, String localfile, int fileId) {
        String thumbnailfile = localfile + ".thumbnail.jpg";
        String filePath = localRootPath + thumbnailfile;

        File file = new File(filePath);
        if (!file.exists()) {
            Log.i(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + host.getSnCode() + ",\u672c\u5730thumbnail\u6587\u4ef6\u4e0d\u5b58\u5728=" + filePath);
            return;
        }
        List<SelteMexUploadMediaEntity> mediaList = new ArrayList<>();
        SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
        entity.id = UUID.randomUUID().toString();
        entity.fanId = deviceId;
        entity.snCode = host.getSnCode();
        entity.fileName = thumbnailfile;
        entity.filePath = filePath;
        entity.isHost = host.getIsHost();
        entity.fileType = 1;
        entity.type = 1;
        entity.mediaId = fileId;
        entity.posX = 0;
        entity.posY = 0;
        mediaList.add(entity);
        Logger2.d(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + host.getSnCode() + ", thumbnail\u52a0\u5165\u4e0a\u4f20\u5217\u8868=" + mediaList.toString());
        MediaUploadManager.getInstance().uploadMedia(mediaList);
    }

    /**
     * Reports whether any FTP entry's name equals filename exactly, with case mattering. It stops
     * at the first match, and an empty array returns false.
     */
    public final boolean hasFtpFile(String filename, FTPFile[] ftpFiles) {
        Log.i(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,filename=" + filename + ",\u5f00\u59cb\u6bd4\u5bf9\u6587\u4ef6\u540dftp");
        boolean hasFile = false;
        for (FTPFile f : ftpFiles) {
            String tFile = f.toString().trim();
            // The entry is read from FTPFile.toString() as tab-separated text, with the name in
            // the third field. Each entry's text must have at least three fields for this indexing
            // to work.
            String[] fileFields = tFile.split("\t");
            String fsize = fileFields[1].substring(0, fileFields[1].length() - 1);
            if (filename.equals(fileFields[2])) {
                hasFile = true;
                break;
            }
        }
        Log.i(tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,filename=" + filename + ",\u7ed3\u675f\u6bd4\u5bf9\u6587\u4ef6\u540dftp,hasFile=" + hasFile);
        return hasFile;
    }

    public final void loadMediaList() {
        // The list instance is kept and not replaced, because the adapter was given this same
        // object on earlier loads.
        if (filteredMediaList == null) {
            filteredMediaList = new ArrayList<>();
        } else {
            filteredMediaList.clear();
        }

        PointFileListProto.FileList fileList = SelteMexClientManager.getInstance().fileListsByIp.get(deviceId);
        // With no cached list, the adapter is cleared, the count shows 0 and detectMedia is not
        // called from here.
        if (fileList == null || fileList.getFileListList() == null || fileList.getFileListList().size() == 0) {
            mediaAdapter.replaceData(filteredMediaList);
            mediaNumText.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, filteredMediaList.size()));
            return;
        }
        List<PointFileListProto.PointFile> playFileInfoList = fileList.getFileListList();
        // On the first load there is no previous list, so entries without thumbnails keep none.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        List<PlayFileInfoDb> newMediaList = new ArrayList<>();
        for (PointFileListProto.PointFile pointFile : playFileInfoList) {
            PlayFileInfoDb playFileInfoDb = new PlayFileInfoDb();
            playFileInfoDb.setDataByPointFile(pointFile);
            playFileInfoDb.setDataType(1);
            // An entry with no thumbnail bytes copies the thumbnail from the previous list entry
            // with the same fileId. If several match, the last one wins.
            if (pointFile.getThumbnail().isEmpty() || pointFile.getThumbnail().size() == 0) {
                for (PlayFileInfoDb mediaDbItem : mediaList) {
                    if (mediaDbItem.getFileId().equals(pointFile.getFileId())) {
                        playFileInfoDb.setThumbnail(mediaDbItem.getThumbnail());
                    }
                }
            } else {
                playFileInfoDb.setThumbnail(pointFile.getThumbnail().toByteArray());
            }
            Logger2.d(tag, playFileInfoDb.toString());
            newMediaList.add(playFileInfoDb);
        }
        // The old list is replaced only after the loop, so the thumbnail fallback above still
        // searches the previous list.
        mediaList = newMediaList;
        for (PlayFileInfoDb item : mediaList) {
            if (item != null && !TextUtils.isEmpty(item.getFileName())) {
                // The name filter is a case-insensitive contains. Example: the search "Fan" keeps
                // "my_fan.mp4". An empty search keeps every named entry, and entries with empty
                // names are always dropped.
                if (item.getFileName().trim().toLowerCase().contains(searchEdit.getText().toString().toLowerCase().trim())) {
                    filteredMediaList.add(item);
                    Logger2.d(tag, "" + item.getFileName());
                }
            }
        }
        mediaAdapter.replaceData(filteredMediaList);
        // 更新媒体数量
        mediaNumText.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, mediaList.size()));

        // Every load that has data also asks for an FTP comparison, subject to the 5-second
        // throttle.
        detectMedia();
    }

    public final void detectMedia() {
        // Example: if lastDetectTime is 10000 and now is 14000, then 15000 > 14000 and the call
        // returns. At 15001 or later it proceeds.
        if ((this.lastDetectTime + 5 *1000) > System.currentTimeMillis()) {
            Log.i(tag, "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,\u8ddd\u79bb\u4e0a\u4e00\u6b21\u68c0\u6d4b\u672a\u8d85\u8fc730s");
            return;
        }
        // The timestamp is set before devices are looked up, so a run that finds no devices still
        // starts a new 5-second window.
        this.lastDetectTime = System.currentTimeMillis();
        Log.i(tag, "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53");
        List<LanClusterDeviceDb> channelDrives = CommonUtils.findLanClusterDevices(deviceId);
        if (channelDrives != null && channelDrives.size() != 0) {
            // Each cluster device goes to GroupDeviceSubscribeConsumer with this fragment, and the
            // method returns without logging the no-device message.
            channelDrives.forEach(new GroupDeviceSubscribeConsumer(this));
            return;
        }
        Log.i(tag, "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,\u6ca1\u6709\u8bbe\u5907");
    }

    /**
     * Static, so it takes the fragment explicitly and uses its tag and deviceId. The log lines
     * include the current thread name.
     */
    public static void scanDeviceMedia(GroupLocalMediaFragment fragment, LanClusterDeviceDb device) {
        Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + device.getSnCode());
        // 获取设备ip和检测到的媒体列表，与ftp上的文件比对
        String deviceIp = SelteMexClientManager.getInstance().getDeviceAddress(device.getSnCode());
        // Without a known IP address for the device's serial code, no FTP work is attempted.
        if (TextUtils.isEmpty(deviceIp)) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,\u672a\u627e\u5230\u8bbe\u5907ip,device=" + device.getSnCode());
            return;
        }
        // The list is looked up by the fragment's deviceId, not by this device's serial code, so
        // every device in the cluster is compared with the same list.
        PointFileListProto.FileList fl = SelteMexClientManager.getInstance().fileListsByIp.get(fragment.deviceId);
        if (fl == null || fl.getFileListList() == null || fl.getFileListList().size() == 0) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + device.getSnCode() + ",\u5a92\u4f53\u5217\u8868\u6ca1\u6709\u6570\u636e");
            return;
        }
        List<PointFileListProto.PointFile> mediaList = fl.getFileListList();
        // 获取ftp列表
        SelteMexFtpManager ftpClient = new SelteMexFtpManager();
        Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + device.getSnCode() + " \u5f00\u59cbftp\u83b7\u53d6\u6587\u4ef6\u5217\u8868");
        // Lists the "lan_cluster" folder on the device's IP address. A null or empty result is
        // handled in the same way below.
        FTPFile[] ftpFiles = ftpClient.listFiles(deviceIp, "lan_cluster");
        if (ftpFiles == null || ftpFiles.length <= 0) {
            Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + device.getSnCode() + ",ftp\u4e0d\u5b58\u5728\u6587\u4ef6,\u6240\u6709\u6587\u4ef6\u90fd\u9700\u8981\u4e0a\u4f20");
            // 将所有本地的文件加入上传列表
            mediaList.forEach(new GroupMediaFileConsumer(fragment, device));
            return;
        }
        Log.i(fragment.tag, Thread.currentThread().getName() + "\u5f00\u59cb\u68c0\u6d4b\u5a92\u4f53,device=" + device.getSnCode() + " ftpfiles=" + ftpFiles.length);
        // 逐个比对媒体文件与ftp文件
        mediaList.forEach(new GroupMediaDetectConsumer(fragment, device, ftpFiles));
    }

    /**
     * Configures the picker through the shared PictureSelectionConfig instance and then launches
     * PictureSelectorActivity. Because the instance is shared, the values written here stay in
     * place for any later use of that config.
     */
    private void selectMedia(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        WeakReference<Fragment> fragmentReference = new WeakReference<>(fragment);
        PictureSelectionConfig config = PictureSelectionConfig.InstanceHolder.INSTANCE;
        // 先恢复默认配置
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
        config.circleDimmedLayer = false;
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
        config.isCompress = false;
        config.freeStyleCropEnabled = false;
        config.hideBottomControls = true;
        config.showCropFrame = true;
        config.showCropGrid = true;
        config.scaleEnabled = true;
        config.rotateEnabled = true;
        config.previewEggs = false;
        config.synOrAsy = true;
        config.zoomAnim = true;
        config.isDragFrame = true;
        config.outputCameraPath = "";
        config.compressSavePath = "";
        config.suffixType = ".JPEG";
        config.sizeMultiplier = 0.5F;
        config.selectionMedias = new ArrayList<>();
        // 本页面的选择配置
        config.chooseMode = 2;
        config.themeStyleId = R.style.picture_fsp_style;
        // Min and max of 1 mean exactly one item must be picked, and onActivityResult reads only
        // the first item.
        config.maxSelectNum = 1;
        config.minSelectNum = 1;
        config.selectionMode = 2;
        config.enablePreviewVideo = true;
        config.enablePreviewAudio = true;
        config.isCamera = true;
        config.enableCrop = false;
        config.circleDimmedLayer = false;
        config.overrideWidth = 160;
        config.overrideHeight = 160;
        config.previewEggs = true;
        config.aspectRatioX = 1;
        config.aspectRatioY = 1;
        config.showCropGrid = true;
        config.isCompress = false;
        config.freeStyleCropEnabled = false;
        boolean isFastDoubleClick = FtpReplyChecker.isFastClick();
        // A fast repeated tap skips the launch, so only one picker opens.
        if (!isFastDoubleClick) {
            Activity selectorActivity = activityReference.get();
            if (selectorActivity != null) {
                Intent intent = new Intent(selectorActivity, PictureSelectorActivity.class);
                Fragment resultFragment = fragmentReference.get();
                // Starting from the fragment sends the result with request code 188 to this
                // fragment's onActivityResult. If the fragment reference is cleared, the activity
                // receives it instead.
                if (resultFragment != null) {
                    resultFragment.startActivityForResult(intent, 188);
                } else {
                    selectorActivity.startActivityForResult(intent, 188);
                }
                selectorActivity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's request code 188 is handled. Anything else
        // passes only through the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> mediaList = FileOpener.obtainSelectedMedia(data);
            // An empty selection or an empty path ends the flow with no message.
            if (mediaList.size() == 0) return;
            LocalMedia localMedia = mediaList.get(0);
            String filepath = localMedia.path;

            if (TextUtils.isEmpty(filepath))
                return;

            String avi = filepath.toLowerCase();
            // The lower-cased copy makes the extension check case-insensitive. Example: "Clip.MOV"
            // is rejected with a toast.
            if(avi.endsWith(".avi") || avi.endsWith(".rmvb") || avi.endsWith(".wepp") || avi.endsWith(".dmp") || avi.endsWith(".mov")){
                // 当前选择的视频不支持(.avi)(.rmvb)(.wepp)(.dmp)(.mov)格式
                ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
                return;
            }

            // A media content URI is turned into a file path, which is written back into
            // localMedia so the upload activity receives the resolved path.
            if (avi.startsWith("content://media")) {
                filepath = StorageUtils.getFilePath(getActivity(), Uri.parse(avi));
                localMedia.path = filepath;
            }

            // Takes the text after the last slash. Example: "/sdcard/DCIM/a.mp4" gives "a.mp4". A
            // path with no slash gives lastIndexOf -1, so the whole string is used.
            String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
            LanClusterDeviceDb hostLcd = CommonUtils.findHostLanClusterDevice(deviceId);
            // Without a host device for deviceId, the selection is dropped with no message.
            if (hostLcd == null) {
                return;
            }
            Logger2.d(tag, "filename=" + filename.toString());
            MediaDb mediaDb = CommonUtils.findMedia(deviceId, filename);
            // If a media record with this file name already exists for the device, a toast is
            // shown and the upload screen is not opened.
            if (CommonUtils.findMedia(deviceId, filename) != null) {
                Logger2.d(tag, mediaDb.toString());
                ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.seltemex_upload_tip6));
                return;
            }
            Context activity = getActivity();
            Intent intent = new Intent(activity, GroupUploadMediaActivity.class);
            // The upload activity gets the LocalMedia under ACTIVITY_START_PARAM and deviceId
            // under ACTIVITY_START_PARAM_TWO.
            intent.putExtra("ACTIVITY_START_PARAM", localMedia);
            intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onResume. Because of the isRegistered check, a view
        // destroyed while unregistered skips the call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so loadMediaList can update the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent event) {
        // Events without a bean are ignored, even for the two types handled below, which do not
        // read the bean.
        if (event == null || event.bean == null) {
            return;
        }
        // Event 267 rebuilds the list from the cache, while event 261 only asks the host for a
        // reset.
        if (267 == event.eventType) {
            loadMediaList();
        } else if (event.eventType == 261) {
            LanClusterDeviceDb channelDriveData = CommonUtils.findHostLanClusterDevice(deviceId);
            if (channelDriveData != null) {
                SelteMexClientManager.getInstance().sendReset(channelDriveData.getSnCode());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus refuses to register the same subscriber twice, so the check lets onResume run
        // many times. Registration starts here, so events sent before the first resume are not
        // received.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The add button may have been hidden by scrolling, so it is shown again each time the
        // fragment resumes.
        if (floatActionButton != null) {
            floatActionButton.setVisibility(View.VISIBLE);
        }
    }
}
