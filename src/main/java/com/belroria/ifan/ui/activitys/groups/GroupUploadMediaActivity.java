/*
 * Lets the user send one picked local media file to each device of a LAN cluster group and lists
 * per-device upload progress. The intent supplies the media and group id; the upload button
 * derives a cleaned file name and a per-group target folder, then runs an RxJava job on an io
 * thread through helper handlers that receive this activity. sectorCallback takes a percent: below
 * 100 it updates the button, at 100 it writes a small JPEG thumbnail and asks the host device over
 * UDP for a page index. EventBus messages deliver that index, which builds the upload list, and
 * also refresh the list or raise an alert. uploadState and getSectorTimer are the shared state
 * that stop these steps from repeating.
 */
package com.belroria.ifan.ui.activitys.groups;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.BaseViewPresenter;
import app.device.status.MediaUploadManager;
import app.seltemex.alert.ItemCallback;
import app.groups.handlers.UploadMediaCollector;
import app.groups.handlers.UploadMediaFfmpegCallback;
import app.groups.handlers.UploadMediaResultConsumer;
import app.groups.handlers.UploadMediaSubscriber;
import app.lan.udp.UdpManager;
import app.util2.ToastUtils;
import app.log.Logger2;
import app.picture.FileOpener;
import message.MessageEvent;

import com.bumptech.glide.Glide;
import com.coder.ffmpeg.call.CommonCallBack;
import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaUpgradeAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;

public class GroupUploadMediaActivity extends BaseView {

    /**
     * Idle value of uploadState; the upload button only starts work while the state equals it.
     */
    public static final int DEFAULT_VALUE = 0;

    public String groupId = "";
    public String fileName = "";
    public String targetDirPath = "";
    public String thumbnailName = "";
    public String thumbnailPath = "";
    public SelteMexLocalMediaUpgradeAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView mediaImage;
    public Button uploadButton;
    public LocalMedia localMedia;
    /**是否正在上传*/
    public int uploadState=DEFAULT_VALUE;
    public List<LanClusterDeviceDb> deviceList=new ArrayList<>();

    public FspAlertView alertView;
    /**
     * Page index taken from the 263 event and stamped as mediaId on every upload entry;
     * sectorCallback resets it to 0 before asking the host again.
     */
    public int sectorIndex=0;
    /**
     * Non-null while a host page request is outstanding, and event 263 is ignored unless it is
     * set. Volatile so that a value set in sectorCallback and cleared in the main-thread event
     * handler is seen across threads.
     */
    public volatile Timer getSectorTimer =null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seltemex_upload_media;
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
    public void initView() {
        mediaImage = findViewById(R.id.iv_media);
        uploadButton = findViewById(R.id.upload_send);
        ImageView videoLogo = findViewById(R.id.iv_video_logo);
        recyclerView = findViewById(R.id.recycler);
    }

    /**
     * Returns a new ffmpeg callback bound to this activity on each call.
     */
    public final CommonCallBack getUploadCallBack() {
        return new UploadMediaFfmpegCallback(this);
    }

    /**
     * Shared guard for both finish() and the back key, so neither path can leave the screen during
     * state 1.
     */
    public final boolean canFinish() {
        if (uploadState == 1) {
            ToastUtils.show(getBaseContext(), getString(R.string.seltemex_upload_tip4));
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        if (!canFinish()) return;
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        localMedia = intent.getParcelableExtra("ACTIVITY_START_PARAM");
        groupId = intent.getStringExtra("ACTIVITY_START_PARAM_TWO");
        // Without media nothing below runs: no toolbar setup, no preview, and deviceList stays
        // empty.
        if (localMedia == null) return;
        CommonUtils.findLanCluster(groupId);

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setToolbalTitle(getString(R.string.seltemex_upload), -1);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The preview is loaded as a bitmap, which sectorCallback later reads back from the
        // ImageView to build the thumbnail.
        Glide.with(this).asBitmap().centerInside().load(localMedia.path).into(mediaImage);
        //设备列表
        deviceList = CommonUtils.findLanClusterDevices(groupId);
    }

    @Override
    public void initEvent() {
        adapter = new SelteMexLocalMediaUpgradeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The no-device layout shows while the adapter has no entries, which lasts until event 265
        // fills it.
        adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        mediaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (localMedia == null) return;
                FileOpener fileOpener = new FileOpener(GroupUploadMediaActivity.this);
                fileOpener.open(localMedia.path);
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than 0 makes the click do nothing, so one screen starts at most
                // one upload.
                if(uploadState == 0) {
                    String localMediaPath = localMedia.path;
                    Logger2.d(TAG, "localMedia=" + localMediaPath);
                    //裁切文件名称
                    fileName = localMediaPath.substring(localMediaPath.lastIndexOf("/"));
                    fileName = fileName.replace(" ", "-");
                    int dotIndex = fileName.lastIndexOf(".");
                    // Position 0 holds the slash, so any real dot has an index above 0; with no
                    // dot only the slash is dropped, so "/README" gives "README".
                    String file_name = dotIndex > 0 ? fileName.substring(1, dotIndex) : fileName.substring(1);
                    String file_format = dotIndex > 0 ? fileName.substring(dotIndex).toLowerCase() : "";
                    fileName=file_name+file_format;
                    Logger2.d(TAG, new StringBuilder("filename=").append(fileName).toString());
                    //目标路径
                    targetDirPath = BaseApplication.getInstance().getDirPath(1) + "/" + groupId + "/";
                    Logger2.d(TAG, new StringBuilder("targetPath=").append(targetDirPath).toString());
                    //目标文件存在否
                    File targetDir = new File(targetDirPath);
                    if (!targetDir.exists()) targetDir.mkdirs();
                    uploadButton.setText(getString(R.string.seltemex_upload_tip1));
                    // The button stays disabled from here; later progress only changes its text.
                    uploadButton.setEnabled(false);
                    // Both the work and its result consumer run on io threads, so neither may
                    // touch views directly.
                    Observable.create(new UploadMediaSubscriber(GroupUploadMediaActivity.this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new UploadMediaResultConsumer(GroupUploadMediaActivity.this));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面销毁
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false consumes nothing and skips the default back handling, keeping the
            // screen open.
            if (!canFinish()) return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so the cases below may touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent message) {
        if (message == null) return;
        Log.i(TAG, new StringBuilder("message.getEventType()=").append(message.eventType).toString());
        switch (message.eventType) {
            // Events 259 and 269 only redraw the existing rows without changing the data.
            case 259:
            case 269: {
                adapter.notifyDataSetChanged();
            }
            break;
            case 263: {
                Log.i(TAG, new StringBuilder("getMediaIDTimer=").append(getSectorTimer !=null).toString());
                // A 263 with no pending request, such as a late duplicate reply, is dropped here.
                if (getSectorTimer !=null) {
                    getSectorTimer.cancel();
                    getSectorTimer =null;
                    // message.bean must hold an Integer; the cast unboxes it into the page index.
                    sectorIndex=(int)message.bean;
                    uploadButton.setText(getString(R.string.seltemex_upload_tip3));
                    // A second reply after the upload started only resets the button text and
                    // builds no new list.
                    if(uploadState==2){
                        break;
                    }
                    uploadState=2;
                    //开始上传
                    ArrayList<SelteMexUploadMediaEntity> uploadMediaList = new ArrayList<>();
                    AtomicReference<LanClusterDeviceDb> hostDevice=new AtomicReference<>();
                    // Walks the devices from last to first, so when several are marked host, the
                    // one earliest in the list is kept in hostDevice.
                    for (int i = deviceList.size()-1; i >= 0; i--) {
                        LanClusterDeviceDb deviceDb=deviceList.get(i);
                        if(deviceDb.getIsHost()){
                            hostDevice.set(deviceDb);
                        }
                        SelteMexUploadMediaEntity uploadMediaEntity = new SelteMexUploadMediaEntity();
                        uploadMediaEntity.id = UUID.randomUUID().toString();
                        uploadMediaEntity.fanId = groupId;
                        uploadMediaEntity.snCode = deviceDb.getSnCode();
                        uploadMediaEntity.fileName = fileName;
                        uploadMediaEntity.filePath = targetDirPath + uploadMediaEntity.fileName;
                        uploadMediaEntity.isHost = deviceDb.getIsHost();
                        uploadMediaEntity.mediaId = sectorIndex;
                        uploadMediaEntity.type = 1;
                        uploadMediaEntity.fileType = 0;
                        uploadMediaEntity.posX = 0;
                        uploadMediaEntity.posY = 0;

                        uploadMediaList.add(uploadMediaEntity);
                    }
                    //缩略图
                    SelteMexUploadMediaEntity uploadMediaEntity = new SelteMexUploadMediaEntity();
                    uploadMediaEntity.id = UUID.randomUUID().toString();
                    uploadMediaEntity.fanId = groupId;
                    uploadMediaEntity.snCode = hostDevice.get().getSnCode();
                    uploadMediaEntity.fileName = thumbnailName;//缩略图名称需不同(规则:原名称+".thumbnail.jpg)
                    uploadMediaEntity.filePath = thumbnailPath;
                    uploadMediaEntity.isHost = hostDevice.get().getIsHost();
                    uploadMediaEntity.fileType = 1;
                    uploadMediaEntity.mediaId = sectorIndex;
                    uploadMediaEntity.type = 1;
                    uploadMediaEntity.posX = 0;
                    uploadMediaEntity.posY = 0;

                    uploadMediaList.add(uploadMediaEntity);
                    Logger2.d(TAG, new StringBuilder("startUploadVideo uploadMediaList=").append(uploadMediaList.toString()).toString());
                    if (uploadMediaList.size() > 0) {
                        //开始上传
                        MediaUploadManager.getInstance().uploadMedia(uploadMediaList);
                    }
                }
            }
            break;
            case 265: {
                ArrayList<SelteMexUploadMediaEntity> uploadMediaList = new ArrayList<>();
                // UploadMediaCollector fills uploadMediaList from the manager's current entries,
                // and the adapter then shows that new list.
                MediaUploadManager.getInstance().mediaList.forEach(new UploadMediaCollector(this, uploadMediaList));
                adapter.setNewData(uploadMediaList);
            }
            break;
            case 266: {
                // A later 266 while the alert is open is ignored, so alerts never stack.
                if (alertView != null) {
                    break;
                }
                alertView = new FspAlertView(getString(R.string.seltemex_upload_tip5), null
                        , CommonUtils.getString2(R.string.cancle)
                        , new String[]{CommonUtils.getString2(R.string.sure_text)}, null
                        , GroupUploadMediaActivity.this, FspAlertView.Style.Alert
                        , new ItemCallback() {

                    @Override
                    public void onItemAction(Object o, int position) {
                        if (position == 0) {
                            alertView.dismiss();
                        }
                        // Cleared for any button so the next 266 event can show the alert again.
                        alertView = null;
                    }
                });
                alertView.setCancelable(true);
                alertView.show();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and only removed in onDestroy, so events still arrive while the
        // screen is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 回调上传进度
     */
    public void sectorCallback(int percent){
        if(percent==100){
            // Looked up before the thumbnail is made; a missing host means no page request is sent
            // and no upload list is built.
            LanClusterDeviceDb hostDevice = CommonUtils.findHostLanClusterDevice(groupId);
            //生成缩略图
            BitmapDrawable drawable = (BitmapDrawable) mediaImage.getDrawable();
            if(drawable!=null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null) {
                    try {
                        // fileName already ends in a lower-case extension, if it has one, so
                        // "My-Clip.mp4" becomes "My-Clip.mp4.thumbnail.jpg". The new name stays
                        // different from the media file in the same folder.
                        thumbnailName = fileName + ".thumbnail.jpg";
                        thumbnailPath = targetDirPath + thumbnailName;
                        Logger2.d(TAG, "thumbnailPath=" + thumbnailPath);
                        File file = new File(thumbnailPath);
                        // Any thumbnail left by an earlier run under the same name is removed
                        // before writing.
                        if (file.exists()) file.delete();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // scale so that the longer side becomes 60 pixels
                        double scalerWidth = (60.0 / bitmap.getWidth());
                        double scalerHeight = (60.0 / bitmap.getHeight());
                        // For a 1920x1080 image, 60/1920 = 0.03125 and 60/1080 ≈ 0.0556; the
                        // smaller factor wins, giving a 60x33 thumbnail.
                        float scalerFactor = (float) (scalerWidth < scalerHeight ? scalerWidth : scalerHeight);
                        Logger2.d(TAG, "scalerFactor=" + scalerFactor);
                        // extractThumbnail center-crops to the requested size; since both sides
                        // use the same factor, the crop removes at most the rounding remainder.
                        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, (int) (bitmap.getWidth() * scalerFactor), (int) (bitmap.getHeight() * scalerFactor));
                        // Compressed at full JPEG quality into memory, then written to
                        // thumbnailPath in one call.
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        CommonUtils.writeBytesToFile(baos.toByteArray(), thumbnailPath);
                        baos.close();
                        Logger2.d(TAG, "保存缩略图成功");
                    }catch (Exception e){
                        Logger2.d(TAG, new StringBuilder("保存缩略图失败,msg=").append(e.getMessage()).toString());
                    }
                }else Logger2.d(TAG, "BitmapDrawable.code=null");
            }
            //请求页号
            if(hostDevice!=null){
                this.sectorIndex=0;
                // Only one timer is created while a request is pending, so repeated 100 percent
                // callbacks do not stack retries.
                if(getSectorTimer ==null){
                    getSectorTimer =new Timer();
                    // One-shot retry: the host request is sent again once after 5000 ms unless
                    // event 263 cancels the timer first.
                    getSectorTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            UdpManager.getInstance().sendHostRequest(hostDevice.getSnCode());
                        }
                    },5000);
                }
                // First request goes out at once; the timer only covers a missing reply.
                UdpManager.getInstance().sendHostRequest(hostDevice.getSnCode());
            }
        }else{
            // The text change is posted through BaseApplication.mainHandler, so it runs on that
            // handler's thread whatever thread reports progress; 45 shows as the upload label
            // followed by " 45%".
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    uploadButton.setText(getString(R.string.seltemex_upload_tip1)+" "+percent+"%");
                }
            });
        }
    }

}
