/*
 * Turns one chosen media file into per-box uploads for a fan wall. The send button calls
 * startSectorVideo, which runs sectorVideo on an io thread to split the media with IFanIncise.
 * sectorCallback receives the split's progress; at 100 it saves a small JPEG thumbnail from the
 * preview image and asks the host device for a media id over UDP. The id arrives as event 263 in
 * onReceiveMsg, which moves to step 2 and calls startUploadVideo to hand the entries to
 * MediaUploadManager. currentStep is shared by the io thread and the main thread, and it blocks
 * leaving the screen while splitting.
 */
package com.belroria.ifan.ui.activitys.fanwalls;

import android.content.Context;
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
import app.seltemex.alert.ItemCallback;
import app.device.status.MediaUploadManager;
import app.lan.udp.UdpManager;
import app.util2.ToastUtils;
import app.wall.model.DeviceInfo;
import app.wall.model.WallLayout;
import app.wall.model.WallMarker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.log.Logger2;
import app.picture.FileOpener;
import message.MessageEvent;

import com.belroria.ifan.adapters.fanwalls.SelteMexLocalMediaUpgradeAdapter;
import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.videocutting.IFanIncise;
import com.belroria.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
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

/**
 * Picks one media file, splits it with IFanIncise into one video per wall box, then queues an
 * upload for every box device plus one thumbnail for the host. currentStep is 0 when idle or waiting
 * for the media id, 1 while splitting and 2 once the upload is queued.
 */
public class SelteMexUploadMediaActivity extends BaseView {


    private ImageView iv_media;
    private ImageView iv_video_logo;
    private Button upload_send;
    private SelteMexLocalMediaUpgradeAdapter mAdapter;
    private RecyclerView recycler;
    /**
     * The media chosen by the caller, read from the intent; its path is the split source and its
     * image is loaded into iv_media.
     */
    private LocalMedia localMedia;
    private BoxRatioDb boxRatio;
    private String fanId = "";
    private String filename = "";
    /**
     * These four are set when send is pressed and when the split finishes; startUploadVideo builds
     * its entries from them, so they must be filled before event 263 arrives.
     */
    private String targetDirName = "";
    private String targetPath = "";
    private String thumbnailName = "";
    private String thumbnailPath = "";
    private volatile int currentStep = 0;
    /**
     * The alert opened by event 266, or null when none is showing; its callback clears it.
     */
    private FspAlertView mFspAlertViewDis;

    /**
     * These keys must match the ones read in initData; fanId selects the wall's box ratio and
     * devices.
     */
    public static void toStartActivity(Context context, LocalMedia localMedia, String fanId) {
        Intent intent = new Intent(context, SelteMexUploadMediaActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", localMedia);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", fanId);
        context.startActivity(intent);
    }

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
    public void initData(Bundle savedInstanceState) {
        localMedia = getIntent().getParcelableExtra("ACTIVITY_START_PARAM");
        fanId = getIntent().getStringExtra("ACTIVITY_START_PARAM_TWO");

        // Without media nothing below runs, so boxRatio stays null and devices stays the empty
        // list.
        if (localMedia == null) {
            return;
        }

        // Rows and columns used by the split and in every generated file name.
        boxRatio = CommonUtils.findBoxRatio(fanId);

        setToolbarByType(1);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setToolbalTitle(CommonUtils.getString2(R.string.seltemex_upload), -1);
        setOnClickToolbalBack(v -> {
            finish();
        });

        ((RequestBuilder) Glide.with(this)
                .asBitmap()
                .centerInside())
                .load(localMedia.path).into(iv_media);


        // The wall's box devices; startUploadVideo makes one upload entry for each.
        devices = CommonUtils.findDevices(fanId);
    }

    @Override
    public void finish() {
        // The toolbar back button also ends here, so the same guard blocks closing while the split
        // runs.
        if (!canFinish()) {
            return;
        }

        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!canFinish()) {
                // Returning false without calling super keeps the back key from closing the
                // activity during the split.
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refuses, with a toast, only while currentStep is 1; idle, waiting for the id, and step 2 all
     * allow leaving.
     */
    private boolean canFinish() {
        if (currentStep == 1) {
            ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_upload_tip4));
            return false;
        }

        return true;
    }

    @Override
    public void initEvent() {
        // The list is filled by event 265 with this wall's upload entries; the empty view shows
        // until then.
        mAdapter = new SelteMexLocalMediaUpgradeAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recycler.getParent());
        recycler.setAdapter(mAdapter);

        iv_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (localMedia == null) return;
                FileOpener fileOpener = new FileOpener(SelteMexUploadMediaActivity.this);
                fileOpener.open(localMedia.path);
            }
        });

        upload_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only from step 0: while splitting (1) or after the upload is queued (2), a
                // click does nothing.
                if (currentStep == 0) {
                    String localPath = localMedia.path;
                    Logger2.d(TAG, "localMedia=" + localPath);

                    // Keeps only the last path segment: /storage/My Clip.mp4 gives My Clip.mp4 and
                    // then My-Clip.mp4.
                    filename = localPath.substring(localPath.lastIndexOf("/") + 1);
                    filename = filename.replace(" ", "-");
                    Logger2.d(TAG, "filename=" + filename);

                    // "My-Clip.mp4" gives "My-Clip", the prefix of every output and thumbnail name;
                    // a name without a dot is used whole.
                    int dotIndex = filename.lastIndexOf(".");
                    targetDirName = dotIndex < 0 ? filename : filename.substring(0, dotIndex);
                    Logger2.d(TAG, "targetDirName=" + targetDirName);

                    // Outputs and the thumbnail go in one folder per wall, named by fanId under
                    // app directory 0.
                    targetPath = BaseApplication.getInstance().getDirPath(0) + "/" + fanId + "/";
                    Logger2.d(TAG, "targetPath=" + targetPath);

                    File fileTarget = new File(targetPath);
                    // Created only when missing, so a second send reuses the folder and any
                    // earlier files in it.
                    if (!fileTarget.exists()) {
                        fileTarget.mkdirs();
                    }

                    startSectorVideo();
                }
            }
        });
    }

    private void startSectorVideo() {
        // Disabling the button first stops a second click in the window before the io thread sets
        // currentStep to 1.
        upload_send.setText(R.string.seltemex_upload_tip1);
        upload_send.setEnabled(false);

        // The emitter is never used: the subscribe body runs sectorVideo on an io thread and the
        // Consumer receives no items.
        Observable.create(
                        new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                sectorVideo();
                            }
                        }
                ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Integer result = (Integer) o;
                    }
                }
        );
    }

    private void sectorVideo() {
        // Builds the job for IFanIncise: a one-entry layout list for the rows x cols grid, turned
        // into a JSON matrix string.
        final int rows = boxRatio.getRows();
        final int cols = boxRatio.getCols();
        IFanIncise fanIncise = new IFanIncise();

        WallLayout wallLayout = new WallLayout(rows, cols);
        wallLayout.changed = boxRatio.getHighLow();

        ArrayList<WallLayout> layout = new ArrayList<>();
        layout.add(wallLayout);

        // DeviceInfo carries the job here: label holds the output folder, name holds the matrix
        // JSON, and address holds the source path.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.label = targetPath;
        deviceInfo.name = fanIncise.MakeMatrixsJsonString(layout);
        deviceInfo.address = localMedia.path;
        deviceInfo.status = 2;

        fanIncise.IFanSectorInit(deviceInfo);
        // currentStep becomes 1 only after init, and is set back to 0 either in the catch below or
        // by sectorCallback at 100.
        currentStep = 1;
        try {

            fanIncise.setProgressListener(new IFanIncise.SectorProgressListener(this));

            fanIncise.IFanSectorRun();
        } catch (Exception e) {
            // runs on an io thread, so the views are updated on the main thread
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    currentStep = 0;
                    upload_send.setText(CommonUtils.getString2(R.string.seltemex_upload1));
                    upload_send.setEnabled(true);

                    ToastUtils.show(getBaseContext(), CommonUtils.getString2(R.string.seltemex_upload_tip2));
                }
            });
        }
    }


    @Override
    public void initView() {
        iv_media = findViewById(R.id.iv_media);
        upload_send = findViewById(R.id.upload_send);
        iv_video_logo = findViewById(R.id.iv_video_logo);
        recycler = findViewById(R.id.recycler);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers on each resume but unregisters only on destroy, so events keep arriving while
        // paused; the isRegistered check avoids a second register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the views below are changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent message) {
        if (message == null) return;
        Log.i(TAG, "message.getEventType()=" + message.eventType);

        switch (message.eventType) {
            case 265: {
                // only the upload items of this fan wall
                List<SelteMexUploadMediaEntity> list = new ArrayList<>();
                MediaUploadManager.getInstance().mediaList.forEach(entity -> {
                    if (entity.fanId.equals(fanId)) {
                        list.add(entity);
                    }
                });
                mAdapter.setNewData(list);
                break;
            }

            case 263:
                Log.i(TAG, "getMediaIDTimer=" + (getMediaIDTimer != null));
                // 263 is accepted only while a media-id request is pending, meaning
                // getMediaIDTimer is set; cancelling and clearing the timer makes later 263 events
                // do nothing.
                if (getMediaIDTimer != null) {
                    getMediaIDTimer.cancel();
                    getMediaIDTimer = null;

                    // message.bean must hold an Integer for this cast; the step check keeps
                    // startUploadVideo from running twice.
                    mediaID = (int) message.bean;
                    upload_send.setText(CommonUtils.getString2(R.string.seltemex_upload_tip3));
                    if (currentStep != 2) {
                        currentStep = 2;
                        startUploadVideo();
                    }
                }
                break;

            case 257:
            case 259:
                // Redraws the current items without replacing the list.
                mAdapter.notifyDataSetChanged();
                break;

            case 266:
                // One alert at a time: later 266 events do nothing until its buttons close it.
                if (mFspAlertViewDis == null) {
                    FspAlertView mFspAlertView = new FspAlertView(CommonUtils.getString2(R.string.seltemex_upload_tip), null, CommonUtils.getString2(R.string.cancle),
                            new String[]{CommonUtils.getString2(R.string.sure_text)}, null, this, FspAlertView.Style.Alert, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int i) {
                            if (i == 0) {
                                mFspAlertViewDis.dismiss();
                            }
                            mFspAlertViewDis = null;
                        }
                    });
                    mFspAlertView.setCancelable(true);
                    mFspAlertViewDis = mFspAlertView;

                    mFspAlertView.show();
                }
                break;
        }
    }

    /**
     * Sector progress; at 100 the thumbnail is saved and the media id is requested from the host device.
     */
    public void sectorCallback(final int progress) {
        if (progress == 100) {
            // The split is done, so back and finish are allowed again while the media id is awaited.
            currentStep = 0;
            /**
             * 获取主控
             */
            DeviceDb hostDevice = CommonUtils.findHostDevice(fanId);

            /**
             * 缩略图保存到本地
             */
            BitmapDrawable bmpDrawable = (BitmapDrawable) iv_media.getDrawable();

            // The preview that Glide loaded into iv_media is the thumbnail source; if it is not
            // there yet, no file is written and startUploadVideo leaves out the thumbnail entry.
            if (bmpDrawable != null) {

                Bitmap bm = bmpDrawable.getBitmap();

                if (bm != null) {
                    try {
                        // Named after the host box: My-Clip on a 2x3 wall with the host at 1,0
                        // gives My-Clip2x3_1_0.mp4.thumbnail.jpg; a null host throws here and
                        // lands in the catch, so no file is saved.
                        thumbnailName = targetDirName + boxRatio.getRows() + "x" + boxRatio.getCols() + "_" + hostDevice.getX() + "_" + hostDevice.getY() + ".mp4.thumbnail.jpg";
                        thumbnailPath = targetPath + thumbnailName;

                        Logger2.d(TAG, "thumbnailPath=" + thumbnailPath);

                        File thumFile = new File(thumbnailPath);
                        // Any older thumbnail with the same name is removed before writing.
                        if (thumFile.exists()) {
                            thumFile.delete();
                        }

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // Scales so the larger side becomes 60 px: 1920x1080 gives min(0.03125,
                        // 0.0556) = 0.03125 and a 60x33 thumbnail.
                        double ratio1 = 60.0 / bm.getWidth();
                        double ratio2 = 60.0 / bm.getHeight();
                        double ratio = ratio1 < ratio2 ? ratio1 : ratio2;
                        float d = (float) ratio;
                        Logger2.d(TAG, "scalerFactor=" + d);

                        Bitmap bitmap = ThumbnailUtils.extractThumbnail(bm, (int) (bm.getWidth() * d), (int) (bm.getHeight() * d));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        CommonUtils.writeBytesToFile(baos.toByteArray(), thumbnailPath);
                        baos.close();

                        Logger2.d(TAG, "保存缩略图成功");
                    } catch (Exception e) {
                        Logger2.d(TAG, "保存缩略图失败,msg=" + e.getMessage());
                    }
                } else {
                    Logger2.d(TAG, "BitmapDrawable.code=null");
                }
            }

            // With no host found, no id is requested and no timer is set, so event 263 never
            // starts the upload.
            if (hostDevice != null) {
                // Cleared so that the id used by startUploadVideo comes from this request's 263
                // reply.
                mediaID = 0;
                // The request is sent now and once more after 5 s by a one-shot timer; a non-null
                // timer also marks that a reply is awaited, and if one is already pending only the
                // immediate send happens.
                if (getMediaIDTimer == null) {
                    getMediaIDTimer = new Timer();
                    getMediaIDTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            UdpManager.getInstance().sendHostRequest(hostDevice.getSnCode());
                        }
                    }, 5000);
                }
                UdpManager.getInstance().sendHostRequest(hostDevice.getSnCode());
            }
        } else {
            // Below 100 only the button changes, for example the tip1 text followed by " 42%"; the
            // text is posted so the view is set on the main thread.
            BaseApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    upload_send.setText(CommonUtils.getString2(R.string.seltemex_upload_tip1) + " " + progress + "%");
                }
            });
        }
    }

    /**
     * Called once per media id, from event 263 on the main thread.
     */
    private void startUploadVideo() {
        List<SelteMexUploadMediaEntity> uploadMediaList = new ArrayList<>();
        AtomicReference<DeviceDb> hostDbAtomic = new AtomicReference<>();

        // Walks from last to first, so entries are queued in reverse device order; when several
        // devices are hosts, the one earliest in the list ends up in hostDbAtomic.
        for (int i = devices.size() - 1; i >= 0; i--) {
            DeviceDb item = devices.get(i);

            if (item.getIsHost()) {
                hostDbAtomic.set(item);
            }

            SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
            entity.id = UUID.randomUUID().toString();
            entity.fanId = fanId;
            entity.snCode = item.getSnCode();
            // One file per box, named like the thumbnail: rows 2, cols 3 and a box at x 1, y 2
            // give My-Clip2x3_1_2.mp4 in targetPath.
            entity.fileName = targetDirName + boxRatio.getRows() + "x" + boxRatio.getCols() + "_" + item.getX() + "_" + item.getY() + ".mp4";
            entity.filePath = targetPath + entity.fileName;
            entity.isHost = item.getIsHost();
            // Every entry of the batch shares the host's media id; fileType 0 marks the videos,
            // against 1 for the thumbnail.
            entity.mediaId = mediaID;
            entity.fileType = 0;
            entity.type = 0;
            entity.posX = item.getX();
            entity.posY = item.getY();

            uploadMediaList.add(entity);
        }

        // Appended last, only when the thumbnail file was saved: one thumbnail entry (fileType 1)
        // tied to the host's serial and position, sharing the same media id.
        SelteMexUploadMediaEntity entity = new SelteMexUploadMediaEntity();
        entity.id = UUID.randomUUID().toString();
        entity.fanId = fanId;
        entity.snCode = hostDbAtomic.get().getSnCode();
        entity.fileName = thumbnailName;
        entity.filePath = thumbnailPath;
        entity.isHost = hostDbAtomic.get().getIsHost();
        entity.fileType = 1;
        entity.type = 0;
        entity.mediaId = mediaID;
        entity.posX = hostDbAtomic.get().getX();
        entity.posY = hostDbAtomic.get().getY();
        if (new File(thumbnailPath).exists()) {
            uploadMediaList.add(entity);
        }

        Logger2.d(TAG, "startUploadVideo uploadMediaList=" + uploadMediaList.toString());
        // With no devices and no thumbnail, nothing is handed to MediaUploadManager.
        if (uploadMediaList.size() > 0) {
            MediaUploadManager.getInstance().uploadMedia(uploadMediaList);
        }
    }

    /**
     * Set to 0 before each request and to the reply's value by event 263.
     */
    private int mediaID = 0;
    /**
     * Volatile because it is created in sectorCallback, which may run off the main thread, and
     * read in onReceiveMsg on the main thread.
     */
    private volatile Timer getMediaIDTimer = null;

    /**
     * Loaded in initData from fanId and read by startUploadVideo.
     */
    public List<DeviceDb> devices = new ArrayList<>();
}
