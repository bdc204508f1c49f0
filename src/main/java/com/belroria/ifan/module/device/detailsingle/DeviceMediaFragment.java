/*
 * Shows one device's media list in a RecyclerView and loads the first page through a
 * MediaPresenter and a MediaListLoader. EventBus messages keep the rows current: a full list
 * replaces the adapter data, and progress events update single rows matched by URL. Between
 * onResume and onPause, an RxJava timer sends a device message, but only while the device is
 * online and some row is below 100 percent. The floating button opens an action sheet that starts
 * either BraneTroActivity or the picture selector, and the selector's result is passed on to
 * NetUploadMediaActivity. The scroll listener, the timer and the event handler all read
 * adapter.mData while holding a lock on the fragment.
 */
package com.belroria.ifan.module.device.detailsingle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.device.detail.listener.MediaRefreshListener;
import app.device.detail.listener.MediaLoadMoreListener;
import app.device.detail.listener.MediaSearchWatcher;
import app.device.detail.listener.MediaItemClickListener;
import app.device.detail.listener.MediaItemLongClickListener;
import app.device.detail.listener.MediaChildClickListener;
import app.device.detail.listener.MediaListLoader;
import app.device.detail.listener.MediaUploadCallback;
import app.device.detail.listener.MediaPresenter;
import app.seltemex.alert.ItemCallback;
import app.util2.ToastUtils;
import app.log.Logger2;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import app.storage.StorageUtils;
import app.util2.GsonUtils;
import app.core.util.time.TimeFormatter;
import app.http.request.HttpRequest2;
import app.helper.ViewHelper;

import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.common.eventbus.DeviceMediaProgessBean;
import com.belroria.ifan.common.eventbus.DeviceMediaUploadProgessBean;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.DeviceMediaListRequestBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.NetDeviceDetailMediaAdapter;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.device.upload.UploadAddMediaBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceMediaFragment extends BaseFragmentView<MediaPresenter, Object>
{
    /**
     * Zero serves as the starting value for the media count, the total time label and the scroll
     * index, and as the empty-result size checked in onActivityResult.
     */
    public static final int defaultCount = 0;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NetDeviceDetailMediaAdapter adapter;
    public ImageView floatActionButton;
    public TextView deviceMediaNumView;
    public EditText searchEdit;
    public ImageView playPauseButton;
    public TextView videoTimeView;

    /**
     * This list is handed to adapter.setNewData in initData and becomes adapter.mData, which event
     * type 3 later clears and refills in place.
     */
    public List<MediaInfoBean> mediaList = null;
    /**
     * Holds the sheet built on the latest floating-button click, so the item callback and
     * dismissActionSheetIfShowing can close it.
     */
    public FspAlertView actionSheet = null;
    /**
     * Must be set before initData runs, because initData, the click handlers, the timer and the
     * event handler call getSourceFrom or getDeviceId on it, several without a null check.
     */
    public DeviceInfoBean deviceInfo = null;
    /**
     * This request object is reused for every load; page, search text and size are overwritten on
     * each one, and the device id is set whenever deviceInfo is present.
     */
    public DeviceMediaListRequestBean requestBean;
    public int pictureStyle = R.style.picture_fsp_style;
    /**
     * Choose mode passed to the picture selector, recomputed on each choose-from-phone tap: 2 for
     * source 3, or for source 4 with group type 2, and 0 otherwise.
     */
    public int selectionMode = 0;
    /**
     * Passed to the selector as its preselection, and replaced by the selector's result in
     * onActivityResult.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the last type 207 event after the cast; only that case reads it.
     */
    public DeviceMediaProgessBean progressBean = null;
    /**
     * Size sent with every list request, which always asks for page 1.
     */
    public int pageSize = 100;
    /**
     * Recomputed on every timer tick: true as soon as any row's download progress differs from
     * 100.
     */
    public boolean hasDownloading = false;
    /**
     * Timer period in seconds. It stays 40 unless startOrStopTimer sets 35 for source 3 or 30 for
     * source 4, and a value once set is not reset.
     */
    public int refreshInterval = 40;
    /**
     * A null or disposed handle means no timer is running; startOrStopTimer checks this before
     * starting or stopping.
     */
    public Disposable refreshDisposable;
    /**
     * Fetched lazily on the first scroll; the cast holds because initView installs a
     * LinearLayoutManager.
     */
    public LinearLayoutManager layoutManager = null;
    /**
     * Scratch values for the scroll listener, reset to zero on each scroll event before summing.
     */
    public int totalSeconds = 0;
    public int visibleIndex = defaultCount;

    @Override
    public void initData(final Bundle savedInstanceState) {

        if(deviceInfo != null){
            Logger2.d(tag,deviceInfo.toString());
        }
        // Shows zero items until the first list arrives through event type 3.
        deviceMediaNumView.setText(CommonUtils.getFormattedString( R.string.detail_device_media_num_tip ,defaultCount));
        // A request set before this call is kept, so only the fields assigned below change.
        if ( this.requestBean == null ) {
            this.requestBean = new DeviceMediaListRequestBean();
        }

        adapter = new NetDeviceDetailMediaAdapter();

        Logger2.d(tag,"getSourceFrom=" + deviceInfo.getSourceFrom());
        // Download progress on rows is shown for every source except 4.
        adapter.showDownloadProgress = deviceInfo.getSourceFrom() != 4;
        adapter.openLoadAnimation(3);
        // The empty view goes into the RecyclerView's parent, so it appears in place of the list
        // when there are no rows.
        adapter.setEmptyView(R.layout.layout_no_device,(ViewGroup) recyclerView.getParent());
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MediaItemClickListener(this));

        adapter.setOnItemLongClickListener(new MediaItemLongClickListener(this));

        adapter.setOnItemChildClickListener( new MediaChildClickListener(this) );

        // Stops the refresh indicator that initView turned on, since the first load is issued
        // immediately below.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));


        adapter.setOnLoadMoreListener(new MediaLoadMoreListener(this), recyclerView);
        mediaList = new ArrayList<>();
        adapter.setNewData(mediaList);


        this.searchEdit.addTextChangedListener(new MediaSearchWatcher(this));

        if(deviceInfo != null){
            this.requestBean.setDeviceId( deviceInfo.getDeviceId() );
        }

        // Each load from here starts at page 1 with the trimmed search text; refreshMediaList
        // builds the same request.
        this.requestBean.setPage(1);
        this.requestBean.setSearch(searchEdit.getText().toString().trim());
        this.requestBean.setSize(pageSize);

        // A fresh presenter bound to this view is made for each load. initData passes true as the
        // last loadMedia argument, while refreshMediaList passes false.
        MediaPresenter presenter = createPresenter();
        MediaListLoader loader = new MediaListLoader(presenter);
        loader.loadMedia( this.requestBean ,deviceInfo.getSourceFrom(),true);

        // Starts polling at once; the guard in startOrStopTimer stops the later onResume call from
        // starting a second timer while this one is live.
        startOrStopTimer(true);

        // The total time label reads 0 until the first scroll event computes a sum.
        videoTimeView.setText(CommonUtils.getFormattedString(R.string.time_total, String.valueOf(defaultCount)));
    }


    @Override
    public void initEvent(){

        // On every scroll, recomputes the total time label over the rows from the first one
        // through the last visible one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if(layoutManager == null) {
                    layoutManager = (LinearLayoutManager) view.getLayoutManager();
                }
                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                ViewHelper.logValue("lastVisiblePos=",lastVisiblePos,tag);
                // Holds the fragment lock because the timer thread and the main-thread event
                // handler also read or change adapter.mData.
                synchronized(DeviceMediaFragment.this){
                    if(adapter == null){
                        videoTimeView.setText(CommonUtils.getFormattedString(R.string.time_total, String.valueOf(defaultCount)));
                    }else {
                        List<MediaInfoBean> datas = adapter.mData;
                        if (datas != null && !datas.isEmpty()) {
                            visibleIndex = defaultCount;
                            totalSeconds = defaultCount;
                            // sum play time up to the last visible item
                            for (MediaInfoBean bean : datas) {
                                // A type 1 row adds only its play count, and other rows add time
                                // multiplied by play count. For example, rows (type 1, playCount
                                // 3) and (type 2, time 10, playCount 2) with lastVisiblePos 1 give
                                // 3 + 20 = 23, which is then formatted.
                                if (bean.getType() == 1) {
                                    totalSeconds += bean.getPlayCount();
                                } else {
                                    // The int cast applies to getTime alone, before the
                                    // multiplication, not to the product.
                                    totalSeconds += (int) bean.getTime() * bean.getPlayCount();
                                }
                                // The label is written only when the index reaches lastVisiblePos.
                                // If that position is -1 (nothing visible) or lies past the data,
                                // the loop runs out and the label keeps its previous text.
                                if (visibleIndex == lastVisiblePos) {
                                    videoTimeView.setText(CommonUtils.getFormattedString(R.string.time_total, TimeFormatter.formatDuration(totalSeconds)));
                                    break;
                                }
                                visibleIndex++;
                            }
                        } else {
                            // An empty or missing data list resets the label to 0.
                            videoTimeView.setText(CommonUtils.getFormattedString(R.string.time_total, String.valueOf(defaultCount)));
                        }
                    }
                }

            }
        });

        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any earlier sheet is dropped, so each click builds a new sheet with the current
                // item labels.
                if ( actionSheet!= null ){
                    actionSheet = null;
                }
                if ( actionSheet == null ) {

                    // Two entries whose positions, 0 and 1, are the cases handled in onItemAction
                    // below.
                    String items[] = new String[] {
                            CommonUtils.getString2(R.string.media_mine_play),
                            CommonUtils.getString2(R.string.choice_from_phone_title)  };

                    switch(deviceInfo.getSourceFrom()){
                        case 4:{
                        if(deviceInfo.getGroupType() == 2){
                            items = new String[] {
                                    CommonUtils.getString2(R.string.media_mine_play),
                                    CommonUtils.getString2(R.string.choice_from_phone_title)};
                        }
                     }break;
                        case 3:{
                            items = new String[] { CommonUtils.getString2(R.string.media_mine_play), CommonUtils.getString2(R.string.choice_from_phone_title)   };
                    }break;
                    }

                    FspAlertView alertView = new FspAlertView(null, null,
                            CommonUtils.getApp().getString(R.string.cancle), null, items, getContext(), FspAlertView.Style.ActionSheet,
                            new ItemCallback() {
                                @Override
                                public void onItemAction(Object o, int position) {
                                    ViewHelper.logValue("position=", position, tag);
                                    // The sheet is closed before the chosen action runs, so it is
                                    // not left open behind the next screen.
                                    if(actionSheet != null && actionSheet.isShowing()){
                                        actionSheet.dismiss();
                                    }
                                    // The selection is emptied before each action. The list below
                                    // is then handed to the selector as config.selectionMedias, so the selector
                                    // opens with no preselected items.
                                    selectedMedia.clear();
                                    switch(position){
                                        case 0: {
                                            // For source 4 with group type 2, BraneTroActivity
                                            // receives 3 instead of the device's source; every
                                            // other device passes its own source.
                                            if(deviceInfo.getSourceFrom() != 4 || deviceInfo.getGroupType() != 2){
                                                BraneTroActivity.start(getActivity(), true,deviceInfo.getSourceFrom());
                                            }else{
                                                BraneTroActivity.start(getActivity(), true, 3);
                                            }
                                        }break;
                                        case 1: {

                                            selectionMode = 0;
                                            switch(deviceInfo.getSourceFrom()){
                                                case 4:{
                                                    if(deviceInfo.getGroupType() == 2){
                                                        selectionMode = 2;
                                                    }
                                                }break;
                                                case 3:{
                                                    selectionMode = 2;
                                                }break;
                                            }
                                            Activity activity = getActivity();
                                            final WeakReference<Activity> mActivityRef = new WeakReference<Activity>(activity);
                                            final WeakReference<DeviceMediaFragment> mFragment = new WeakReference<DeviceMediaFragment>(DeviceMediaFragment.this);
                                            // reset the shared selector config, then apply this screen's options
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
                                            // From here on, values override the defaults set
                                            // above. chooseMode becomes selectionMode, the theme
                                            // becomes pictureStyle, max and min selection both
                                            // become 1, the override size is 160 by 160 with a 1:1
                                            // aspect, and GIFs are allowed.
                                            config.chooseMode = selectionMode;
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
                                            config.isGif = true;
                                            config.freeStyleCropEnabled = false;
                                            config.circleDimmedLayer = false;
                                            config.selectionMedias = selectedMedia == null ? new ArrayList<LocalMedia>() : selectedMedia;
                                            // When isFastClick returns true, nothing is launched
                                            // for this tap.
                                            if (!FtpReplyChecker.isFastClick()) {
                                                // The weak references let this callback skip the
                                                // launch once the activity is gone. Starting from
                                                // the fragment routes the result, with request code
                                                // 188, to this fragment's onActivityResult, and the
                                                // activity is used only when the fragment reference
                                                // is empty.
                                                Activity hostActivity = mActivityRef.get();
                                                if (hostActivity != null) {
                                                    Intent intent = new Intent(hostActivity, PictureSelectorActivity.class);
                                                    Fragment fragment = mFragment.get();
                                                    if (fragment != null) {
                                                        fragment.startActivityForResult(intent, 188);
                                                    } else {
                                                        hostActivity.startActivityForResult(intent, 188);
                                                    }
                                                    hostActivity.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                                                }
                                            }
                                        }break;
                                    }

                                }
                            });
                    alertView.setCancelable(true);
                    // Kept so the item callback and dismissActionSheetIfShowing can reach the
                    // sheet that is shown next.
                    actionSheet = alertView;
                }
                actionSheet.show();
            }
        });


        this.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is toggled first. The message then carries null when the
                // button ends up selected and "play" when it ends up unselected.
                if ( playPauseButton.isSelected() ){
                    playPauseButton.setSelected(false);
                }
                else {
                    playPauseButton.setSelected(true);
                }

                // The fifth argument follows the source: 3 sends 5, 4 sends 6, and any other
                // source sends 1. The timer and event type 3 use the same mapping.
                switch(deviceInfo.getSourceFrom()){
                    case 3:{
                        CommonUtils.sendMessageWithExtend(300,313 ,deviceInfo.getDeviceId(),0L,5,playPauseButton.isSelected() ? null : "play");
                   }break;
                    case 4:{
                        CommonUtils.sendMessageWithExtend(300,313 ,deviceInfo.getDeviceId(),0L,6,playPauseButton.isSelected() ? null : "play");
                    }break;
                    default:{
                        CommonUtils.sendMessageWithExtend(300,313 ,deviceInfo.getDeviceId(),0L,1,playPauseButton.isSelected() ? null : "play");
                    }break;
                }
            }
        });

    }
    @Override
    public void initView(View view){

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The refresh indicator shows while the view is being built; initData turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setSize(0);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        // The scroll listener in initEvent casts this manager back to LinearLayoutManager, so
        // replacing it with another manager type would break that cast.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        floatActionButton = (ImageView) view.findViewById(R.id.float_action_btn);
        deviceMediaNumView = (TextView) view.findViewById(R.id.device_media_num);
        searchEdit = (EditText) view.findViewById(R.id.edit_search);
        playPauseButton = (ImageView) view.findViewById(R.id.iv_play_pause);
        ImageView playSpeedButton = (ImageView) view.findViewById(R.id.iv_play_speed);
        ImageView playBackButton = (ImageView) view.findViewById(R.id.iv_play_back);
        videoTimeView = (TextView) view.findViewById(R.id.tv_video_time);
    }

    /**
     * Returns true only when an open sheet was closed, so a caller can tell whether its action was
     * consumed.
     */
    public boolean dismissActionSheetIfShowing(){
        if ( actionSheet != null && actionSheet.isShowing() ){
            actionSheet.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Each call builds and binds a new presenter; initData, refreshMediaList and the upload result
     * each create their own.
     */
    @Override
    public MediaPresenter createPresenter()
    {
        MediaPresenter presenter = new MediaPresenter();
        presenter.bindView( this );
        return presenter;
    }

    /**
     * Starting does nothing while a live timer exists. Stopping disposes the timer and clears the
     * handle, and does nothing when no timer runs.
     */
    public final void startOrStopTimer(boolean start) {


        if(!start){//暂停

            if ( this.refreshDisposable == null || this.refreshDisposable.isDisposed()) {
                return;
            }
            this.refreshDisposable.dispose();
            this.refreshDisposable = null;
            return;
        }

        if(refreshDisposable != null && refreshDisposable.isDisposed() == false){
            return;//防止两次开启定时器
        }

        // Sources other than 3 and 4 keep the current period, which is 40 by default.
        switch(deviceInfo.getSourceFrom()){
            case 3:{
                refreshInterval = 35;
            }break;
            case 4:{
                refreshInterval = 30;
            }break;
        }


        // The first tick waits one full period and then repeats every period until disposed; for
        // source 3 that is 35 seconds. Each tick is delivered on an io thread.
        refreshDisposable = Observable.interval(refreshInterval,refreshInterval, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {

            @Override
            public void accept(Long aLong) throws Exception {
                Logger2.d(tag, aLong + "定时发动更新文件列表日志");
                if(deviceInfo!= null) {
                   // A tick does nothing when the device's online check returns anything other
                   // than 1.
                   if( CommonUtils.isDeviceOnline(deviceInfo.getSnCode()) != 1 ){
                       Logger2.d(tag, "没有在线数据");
                       return;
                   }
                    if(adapter == null){
                        return;
                    }
                    List<MediaInfoBean> datas = adapter.mData;
                    if(datas == null){
                        return;
                    }
                    // The scan holds the fragment lock because the main thread may refill or
                    // update adapter.mData at the same moment. For example, progresses 100, 45,
                    // 100 set hasDownloading at the second row and end the scan there.
                    synchronized(DeviceMediaFragment.this){
                    hasDownloading = false;
                    for(MediaInfoBean bean : datas){
                        if( bean.getDownloadProcess() != 100L){
                            hasDownloading = true;
                            break;
                        }

                    }
                    }
                    if(!hasDownloading){
                        Logger2.d(tag,"不通知下载");
                        return;
                    }
                    // This point is reached only while some row is below 100. Once every row
                    // reports 100, ticks stop sending, and they resume when a row drops below 100
                    // again.
                    switch(deviceInfo.getSourceFrom()){
                        case 3:{
                            CommonUtils.sendMessage(300, 307, deviceInfo.getDeviceId(), 0L, 5);
                        }break;
                        case 4:{
                            CommonUtils.sendMessage(300, 307, deviceInfo.getDeviceId(), 0L, 6);
                        }break;
                        default:{
                            CommonUtils.sendMessage(300, 307, deviceInfo.getDeviceId(), 0L, 1);
                        }break;
                    }

                }
            }
        });
    }

    /**
     * Reloads the list from page 1 with the current search text; event types 209 and 228 call it.
     */
    public final void refreshMediaList(){

        if ( this.requestBean == null ) {
            requestBean = new DeviceMediaListRequestBean();
        }
        if(deviceInfo != null){
            this.requestBean.setDeviceId( deviceInfo.getDeviceId() );
        }

        this.requestBean.setPage( 1 );
        this.requestBean.setSearch( searchEdit.getText().toString().trim());
        this.requestBean.setSize(pageSize);

        MediaPresenter presenter = createPresenter();
        MediaListLoader loader = new MediaListLoader(presenter);
        // Same request as in initData, except that the final loadMedia argument is false.
        loader.loadMedia( this.requestBean ,deviceInfo.getSourceFrom(),false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult( requestCode, resultCode, data );
        ViewHelper.logValue("",resultCode,tag);
        // Results that are not RESULT_OK are ignored for both request codes.
        if ( resultCode != Activity.RESULT_OK ) return;
        switch (requestCode) {

            case 101:
            {
                // Media id returned by the called screen, or -1 when the extra is missing.
                long id = data.getLongExtra("ACTIVITY_START_PARAM", -1L );
                MediaPresenter presenter = createPresenter();
                MediaListLoader loader = new MediaListLoader(presenter);
                long deviceId = deviceInfo.getDeviceId();
                String url = null;
                // Sources 2, 3 and 4 each use their own add endpoint; any other source leaves url
                // null.
                switch(deviceInfo.getSourceFrom()){
                    case 2:{
                        url = "/fan-api/api/device/media/add";
                    }break;
                    case 3:{
                       url = "/fan-api/api/device/splice/media/add";
                    }break;
                    case 4:{
                        url = "/fan-api/api/device/cluster/add/medias";
                    }break;
                }
                // The request adds a single media id to this device and is sent as a JSON body;
                // the callback receives a loader built on a fresh presenter.
                ArrayList<Long> idList = new ArrayList<>();
                idList.add( id );

                UploadAddMediaBean requestBean = new UploadAddMediaBean();
                requestBean.setId( deviceId );
                requestBean.setMediaIds(idList );
                HttpRequest2 addRequest = new HttpRequest2(url);
                addRequest.body = GsonUtils.toJson(requestBean);
                addRequest.execute( new MediaUploadCallback( loader,null,true, true) );
            }
                break;
            case 188:{
                // The selector's result replaces the fragment's selection, and a missing or empty
                // result ends handling here.
                selectedMedia = FileOpener.obtainSelectedMedia(data);
                if ( selectedMedia == null || selectedMedia.size() == defaultCount ) return;

                // Only the first item is used, which matches the maxSelectNum of 1 set before
                // launch.
                LocalMedia localMedia = selectedMedia.get(0);
                Logger2.d( tag, "LocalMedia=" + localMedia );
                if(TextUtils.isEmpty(localMedia.path)){
                    return;
                }
                // Lowercasing makes the extension test case-insensitive: "Clip.MOV" becomes
                // "clip.mov" and is rejected with a toast.
                String path = localMedia.path.toLowerCase();

                if(path.endsWith(".avi")||path.endsWith(".rmvb")||path.endsWith(".wepp")||path.endsWith(".dmp")||path.endsWith(".mov")){
                    ToastUtils.show(getActivity(),CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
                    return;
                }

                // resolve a media content uri to a file path
                if(localMedia.path.startsWith("content://media")) {
                    // The prefix test checks the original path, not the lowercased copy, and the
                    // resolved file path overwrites the path on the same LocalMedia object.
                    String dataPath = StorageUtils.getFilePath(getActivity(), Uri.parse(localMedia.path));
                    Logger2.d(tag,localMedia.path +  ";path=" + dataPath);
                    localMedia.path = dataPath;
                }

                // The source and device id travel inside the LocalMedia extra, and the model name
                // goes in a second extra.
                localMedia.uploadType = deviceInfo.getSourceFrom();
                localMedia.deviceId = deviceInfo.getDeviceId();
                Logger2.d(tag,"" +localMedia);

                Logger2.d(tag,"localMedia=" + localMedia.toString());
                Context context = getActivity();
                String modelName = deviceInfo.getModelName();
                Intent uploadIntent = new Intent(context, NetUploadMediaActivity.class);
                uploadIntent.putExtra("ACTIVITY_START_PARAM", localMedia);
                uploadIntent.putExtra("ACTIVITY_START_PARAM_TWO", modelName);
                context.startActivity(uploadIntent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView(){

        // Unregistering here stops events from reaching the views being released, and disposing
        // the timer here means no tick outlives the view even if onPause did not stop it.
        if ( EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().unregister( this );
        }
        if(refreshDisposable != null){
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Polling stops whenever the fragment leaves the foreground; onResume starts it again.
        startOrStopTimer(false);
    }

    /**
     * Runs on the main thread and holds the fragment lock, so it does not change adapter.mData
     * while the timer or scroll code is walking it.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onReceiveMsg( MessageEvent messageEvent )
    {
        int type = messageEvent.eventType;
        Logger2.d(tag,"onReceiveMsg=" + messageEvent.toString());
        synchronized( DeviceMediaFragment.this ) {
            switch (type) {

                // Download progress: every row whose URL equals the event's media id gets the new
                // progress and is redrawn, and events for other devices are ignored.
                case 207: {

                    Object object = messageEvent.bean;
                    if (object == null ){
                        break;
                    }
                    if(object instanceof DeviceMediaProgessBean == false){
                        break;
                    }
                    if(adapter == null){
                        break;
                    }
                    progressBean = (DeviceMediaProgessBean)object;
                    if(progressBean.getDeviceId() != deviceInfo.getDeviceId()){
                        break;
                    }
                    List<MediaInfoBean> dataSet = adapter.mData;
                    if(dataSet == null || dataSet.size() == 0){
                        break;
                    }
                    for(int index = 0; index < dataSet.size(); index ++) {
                        Logger2.d(tag,"url." + dataSet.get(index).getUrl() + ";getMediaId." + progressBean.getMediaId());
                        if(dataSet.get(index).getUrl().equals(progressBean.getMediaId())){
                            ((MediaInfoBean) adapter.mData.get(index)).setDownloadProcess(progressBean.getProgress());
                            adapter.notifyItemChanged(index);
                        }
                    }
                    break;
                }

                case 3: {

                    Object object = messageEvent.bean;
                    if (object == null) {
                        break;
                    }
                    // If the event carries the adapter's own list, clearing it first would empty
                    // both, so the copy is skipped and only the redraw runs.
                    List<MediaInfoBean> beanList = (List<MediaInfoBean>) object;
                    if (beanList != adapter.mData) {
                        adapter.mData.clear();
                        adapter.mData.addAll(beanList);
                    }
                    adapter.notifyDataSetChanged();
                    // The count label shows the size of the received list.
                    deviceMediaNumView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip,beanList.size()));

                    // After a fresh list arrives, the same per-source message that the timer sends
                    // is issued once right away.
                    switch(deviceInfo.getSourceFrom()){
                        case 3:{
                            CommonUtils.sendMessage(300,307,deviceInfo.getDeviceId(),0L,5);
                        }break;
                        case 4:{
                            CommonUtils.sendMessage(300,307,deviceInfo.getDeviceId(),0L,6);
                        }break;
                        default:{
                            CommonUtils.sendMessage(300,307,deviceInfo.getDeviceId(),0L,1);
                        }break;
                    }
                    break;
                }
                // Both event types reload the list from page 1.
                case 209:
                case 228: {
                    refreshMediaList();
                }
                break;
                // Upload progress uses the same row matching as type 207, but only events with
                // flag 1 for this device are applied.
                case 251:
                {
                    Object object = messageEvent.bean;
                    if (object == null ){
                        break;
                    }
                    if(object instanceof DeviceMediaUploadProgessBean == false){
                        break;
                    }
                    if(adapter == null){
                        break;
                    }
                    DeviceMediaUploadProgessBean progessBean = (DeviceMediaUploadProgessBean)object;
                    if ( progessBean .getFlag() != 1) {
                        break;
                    }
                    if(progessBean .getDeviceId() != deviceInfo.getDeviceId()){
                        break;
                    }
                    List<MediaInfoBean> dataSet = adapter.mData;
                    if(dataSet == null || dataSet.size() == 0){
                        break;
                    }
                    for(int index = 0; index < dataSet.size(); index ++) {
                        Logger2.d(tag,"url." + dataSet.get(index).getUrl() + ";getMediaId." + progessBean.getMediaId());
                        if(dataSet.get(index).getUrl().equals(progessBean.getMediaId())){
                            ((MediaInfoBean) adapter.mData.get(index)).setDownloadProcess(progessBean.getProgress());
                            adapter.notifyItemChanged(index);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Checking registration first keeps repeated resumes from registering twice; onDestroyView
        // unregisters.
        if ( !EventBus.getDefault().isRegistered( this ) ) {
            EventBus.getDefault().register(this);
        }
        // Restarts the polling that onPause stopped; a timer that is still live is left as it is.
        startOrStopTimer(true);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_coordinator;
    }


}
