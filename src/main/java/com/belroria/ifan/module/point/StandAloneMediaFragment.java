/*
 * Shows a list of media files that arrive through EventBus, filters them by the search text, and
 * lets the user pick one local file to hand to an upload screen. For event type 2, MediaListLoader
 * runs on an io thread and MediaSearchConsumer receives its result on the main thread. For event
 * type 3, the list replaces allMedia and filteredMedia is rebuilt from it using the search text.
 * scrollTopButton opens an action sheet that configures the shared PictureSelectionConfig and
 * starts PictureSelectorActivity with request code 188. onActivityResult then checks the chosen
 * file and the device status before starting StandAloneUploadMediaActivity. The play, speed and
 * back buttons only send messages through CommunicationManager, and initData and initEvent
 * dereference the views bound in initView, so initView has to run first.
 */
package com.belroria.ifan.module.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragmentPresenter;
import app.seltemex.alert.ItemCallback;
import app.helper.ViewHelper;
import app.log.Logger2;
import app.picture.FileOpener;
import app.util.FtpReplyChecker;
import app.standalone.MediaItemClickListener2;
import app.standalone.MediaItemLongClickListener;
import app.standalone.MediaListLoader;
import app.standalone.MediaSearchConsumer;
import app.standalone.MediaSearchWatcher;
import app.storage.StorageUtils;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.base.BaseFragmentView;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.common.constant.Constant;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;
import com.belroria.imlibrary.protobuf.PointFileListProto;
import com.belroria.picture.lib.PictureSelectorActivity;
import com.belroria.picture.lib.config.PictureSelectionConfig;
import com.belroria.picture.lib.entity.LocalMedia;

import im.websocket.CommunicationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import message.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandAloneMediaFragment extends BaseFragmentView implements IPlayer.OnPreparedListener {

    public static final int DEFAULT_FLAG = 0;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView scrollTopButton;
    public LinearLayout bottomLayout;
    public TextView mediaNumView;

    public EditText searchEdit;

    public ImageView playPauseButton;

    public ImageView playSpeedButton;

    public ImageView playBackButton;

    public StandAloneDeviceDetailMediaAdapter adapter;
    /**
     * Holds the full list from the last type 3 event. It is created lazily, so it stays null until
     * that event first arrives, and each later event clears and refills the same instance.
     */
    public List<PlayFileInfoDb> allMedia = null;
    /**
     * Holds the subset of allMedia whose names contain the current search text. This same list
     * instance is what the adapter displays after each type 3 event.
     */
    public List<PlayFileInfoDb> filteredMedia = null;
    /**
     * Holds the action sheet currently shown, if any. Each tap on scrollTopButton dismisses it and
     * builds a new one.
     */
    public FspAlertView alertView = null;

    public DeviceInfoBean deviceInfo = null;
    public int pictureStyle = R.style.picture_fsp_style;
    /**
     * Serves as the picker's preselection list. onActivityResult overwrites it with whatever
     * FileOpener returns, which can be null or empty.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public StandAloneMediaFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_standalone_media;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != deviceInfo) {
            Logger2.d(tag, deviceInfo.toString());
        }

        adapter = new StandAloneDeviceDetailMediaAdapter();
        adapter.openLoadAnimation(3);
        ViewHelper.setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new MediaItemLongClickListener(this));
        adapter.setOnItemClickListener(new MediaItemClickListener2(this));
        // Shows a count of 0 until the first type 3 event sets the real total.
        mediaNumView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, 0));
        searchEdit.addTextChangedListener(new MediaSearchWatcher(this));
    }

    @Override
    public void initEvent() {

        // Disables load-more, then after 300 ms sends signal message 400/420 and stops the spinner
        // straight away. It does not wait for a reply, because the refreshed list comes back later
        // through onReceiveMsg.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setEnableLoadMore(false);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommunicationManager.getInstance().sendSignalMessage(400, 420);
                        refreshLayout.setRefreshing(false);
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
                // A downward scroll (dy > 0) hides the button and an upward scroll shows it. dy ==
                // 0 leaves it as it is.
                if (dy > 0) {
                    if (scrollTopButton.getVisibility() == View.VISIBLE) {
                        scrollTopButton.setVisibility(View.GONE);
                    }
                } else if (dy < 0) {
                    if (scrollTopButton.getVisibility() != View.VISIBLE) {
                        scrollTopButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any previous sheet is dismissed and dropped, so the check below always passes
                // and every tap builds a new sheet whose callback works on the current fields.
                if (null != alertView) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (null == alertView) {
                    // Builds an action sheet with a cancel button and a single item, so the only
                    // position the callback acts on is 0.
                    alertView = new FspAlertView(null, null, CommonUtils.getAppResources().getString(R.string.cancle), null, new String[]{CommonUtils.getString2(R.string.choice_from_phone_title)}, getContext(), FspAlertView.Style.ActionSheet, new ItemCallback() {
                        @Override
                        public void onItemAction(Object o, int position) {
                            ViewHelper.logValue("position=", position, tag);
                            if (alertView != null && alertView.isShowing()) {
                                alertView.dismiss();
                            }
                            // Clearing first means ps.selectionMedias below hands the picker an empty
                            // preselection on every launch.
                            selectedMedia.clear();
                            if (position == 0) {

                                FragmentActivity activity = getActivity();
                                // Both references are checked for null just before launching. If
                                // the fragment reference is gone, the launch falls back to the
                                // activity, and if the activity reference is gone, nothing is
                                // launched.
                                WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                                WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(StandAloneMediaFragment.this);

                                // PictureSelectionConfig is a process-wide singleton. Every value
                                // written here stays in place for any later user of INSTANCE until
                                // something overwrites it.
                                PictureSelectionConfig ps = PictureSelectionConfig.InstanceHolder.INSTANCE;
                                ps.chooseMode = 1;
                                ps.camera = false;
                                ps.themeStyleId = com.belroria.picture.lib.R.style.picture_default_style;
                                ps.selectionMode = 2;
                                ps.maxSelectNum = 9;
                                ps.minSelectNum = 0;
                                ps.videoQuality = 1;
                                ps.cropCompressQuality = 90;
                                ps.videoMaxSecond = 0;
                                ps.videoMinSecond = 0;
                                ps.recordVideoSecond = 100;
                                ps.minimumCompressSize = 100;
                                ps.imageSpanCount = 3;
                                ps.overrideWidth = 0;
                                ps.overrideHeight = 0;
                                ps.isCompress = false;
                                ps.aspectRatioX = 0;
                                ps.aspectRatioY = 0;
                                ps.cropWidth = 0;
                                ps.cropHeight = 0;
                                ps.isCamera = true;
                                ps.isGif = false;
                                ps.enablePreview = true;
                                ps.enablePreviewVideo = true;
                                ps.enablePreviewAudio = true;

                                ps.checkNumMode = false;
                                ps.openClickSound = false;
                                ps.enableCrop = false;
                                ps.freeStyleCropEnabled = false;
                                ps.circleDimmedLayer = false;
                                ps.showCropFrame = true;
                                ps.showCropGrid = true;
                                ps.hideBottomControls = true;
                                ps.rotateEnabled = true;
                                ps.scaleEnabled = true;
                                ps.previewEggs = false;
                                ps.synOrAsy = true;
                                ps.zoomAnim = true;
                                ps.isDragFrame = true;
                                ps.outputCameraPath = "";
                                ps.compressSavePath = "";
                                ps.suffixType = ".JPEG";
                                ps.sizeMultiplier = 0.5f;

                                // Assignments from here on replace the reset values above, so ps.chooseMode
                                // ends as 0, ps.maxSelectNum as 1 and ps.minSelectNum as 1. Keep this block after the
                                // reset.
                                ps.selectionMedias = new ArrayList<>();
                                ps.chooseMode = 0;
                                ps.themeStyleId = pictureStyle;
                                ps.maxSelectNum = 1;
                                ps.minSelectNum = 1;
                                ps.selectionMode = 2;
                                ps.enablePreview = true;
                                ps.enablePreviewVideo = true;
                                ps.enablePreviewAudio = true;
                                ps.isCamera = true;
                                ps.enableCrop = false;
                                ps.isCompress = false;
                                ps.overrideWidth = 160;
                                ps.overrideHeight = 160;
                                ps.previewEggs = true;
                                ps.aspectRatioX = 1;
                                ps.aspectRatioY = 1;
                                ps.hideBottomControls = true;
                                ps.isGif = true;
                                ps.freeStyleCropEnabled = false;
                                ps.circleDimmedLayer = false;
                                ps.selectionMedias = null == selectedMedia ? new ArrayList<>() : selectedMedia;

                                // A repeated tap within FtpReplyChecker's fast-click window on the
                                // item does nothing and gives no feedback.
                                if (!FtpReplyChecker.isFastClick()) {
                                    Activity activity1 = activityWeakReference.get();
                                    if (null != activity1) {
                                        Intent intent = new Intent(activity1, PictureSelectorActivity.class);
                                        Fragment fragment = fragmentWeakReference.get();
                                        if (null != fragment) {
                                            // Launching from the fragment sends the result with
                                            // code 188 to this fragment's onActivityResult. The
                                            // activity fallback delivers it to the host activity
                                            // instead.
                                            fragment.startActivityForResult(intent, 188);
                                        } else {
                                            activity1.startActivityForResult(intent, 188);
                                        }

                                        // Sets the enter animation for the picker with no exit
                                        // animation, and runs whichever branch started it.
                                        activity1.overridePendingTransition(com.belroria.picture.lib.R.anim.picture_anim_enter, 0);
                                    }
                                }
                            }
                        }
                    });
                    alertView.setCancelable(true);
                }
                alertView.show();
            }
        });


        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state before sending. The message text is "play" only when
                // the button ends up unselected. For example, from unselected the first tap
                // selects it and sends null, and a second tap deselects it and sends "play".
                if (playPauseButton.isSelected()) {
                    playPauseButton.setSelected(false);
                } else {
                    playPauseButton.setSelected(true);
                }

                CommunicationManager.getInstance().sendOptionalTextMessage(300, 313, playPauseButton.isSelected() ? null : "play");

            }
        });


        playSpeedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 300/305 pair as playBackButton. The two buttons differ only in the
                // text: this one sends "iv_play_speed" and the back button sends null.
                CommunicationManager.getInstance().sendOptionalTextMessage(300, 305, "iv_play_speed");

            }
        });

        playBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunicationManager.getInstance().sendOptionalTextMessage(300, 305, null);

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//设置刷新图标的颜色
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollTopButton = view.findViewById(R.id.float_action_btn);
        bottomLayout = view.findViewById(R.id.llyt_bottom);
        // The bottom bar starts hidden, and nothing in this class shows it again.
        bottomLayout.setVisibility(View.GONE);
        mediaNumView = (TextView) view.findViewById(R.id.device_media_num);

        searchEdit = (EditText) view.findViewById(R.id.edit_search);
        playPauseButton = (ImageView) view.findViewById(R.id.iv_play_pause);
        playSpeedButton = (ImageView) view.findViewById(R.id.iv_play_speed);
        playBackButton = (ImageView) view.findViewById(R.id.iv_play_back);

    }


    @Override
    public BaseFragmentPresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run several times for one view, so registration is guarded. Since
        // unregistering happens only in onDestroyView, events are still delivered while the
        // fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (null != scrollTopButton) {

            // Makes the button visible on every resume, whatever the scroll position, and the null
            // check covers a resume before initView.
            scrollTopButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }


    /**
     * EventBus delivers this on the main thread. Events with a null object or a null bean are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        synchronized (this) {
            if (null == messageEvent)
                return;
            Object object = messageEvent.bean;
            if (null == object) {
                return;
            }
            // Before loading, posts a type 4 event with the text "AAA". The loader then runs on
            // the io scheduler, and the consumer receives its result on the main thread.
            if (2 == messageEvent.eventType && object instanceof PointFileListProto.FileList) {

                EventBus.getDefault().post(new MessageEvent<>(4, "AAA"));

                Observable.create(new MediaListLoader(this, messageEvent)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(new MediaSearchConsumer(this));
            } else if (3 == messageEvent.eventType) {
                // A type 3 bean must be a List of PlayFileInfoDb. Any other type fails with a
                // ClassCastException, either at this cast or while iterating.
                List<PlayFileInfoDb> allMedia = (List<PlayFileInfoDb>)object;
                if (null == this.allMedia) {
                    this.allMedia = new ArrayList<>();
                }

                this.allMedia.clear();
                this.allMedia.addAll(allMedia);

                if (null == filteredMedia) {
                    filteredMedia = new ArrayList<>();
                }
                filteredMedia.clear();

                // Matching is a case-insensitive substring test of the trimmed, lowercased name
                // against the trimmed, lowercased search text. Null entries and empty names are
                // skipped, and an empty search matches every named item. For example, the search "
                // Clip " becomes "clip", which matches "MyClip01.mp4".
                for (PlayFileInfoDb playFileInfoDb : this.allMedia) {
                    if (null != playFileInfoDb && !TextUtils.isEmpty(playFileInfoDb.getFileName())) {
                            if (playFileInfoDb.getFileName().trim().toLowerCase().contains(this.searchEdit.getText().toString().toLowerCase().trim())) {
                                this.filteredMedia.add(playFileInfoDb);
                                Logger2.d(tag, playFileInfoDb.getFileName());
                            }

                    }
                }
                adapter.setNewData(filteredMedia);
                adapter.notifyDataSetChanged();
                // The label shows the size of the whole received list, not the filtered one. With
                // 10 files of which 3 match, the list shows 3 rows and the label shows 10.
                mediaNumView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, allMedia.size()));
            }

        }


    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViewHelper.logValue("", resultCode, tag);
        // Only RESULT_OK with request code 188 is handled. Cancelled results and other codes do
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 188) {
                    selectedMedia = FileOpener.obtainSelectedMedia(data);
                    if (null == selectedMedia || selectedMedia.size() == 0) {
                        return;
                    }
                    // The picker is set to at most one selection, so only the first entry is used.
                    // A null or empty result or an empty path ends the handling silently.
                    LocalMedia localMedia = selectedMedia.get(0);
                    String path = localMedia.path;
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    // The extension test is case-insensitive, so "CLIP.MOV" is rejected too. A
                    // rejected file shows a toast and stops before the device-status check.
                    if (path.toLowerCase().endsWith(".avi")
                            || path.toLowerCase().endsWith(".rmvb")
                            || path.toLowerCase().endsWith(".wepp")
                            || path.toLowerCase().endsWith(".dmp") || path.toLowerCase().endsWith(".mov")) {
                        ToastUtils.show(getActivity(), CommonUtils.getString2(R.string.device_no_supper_avi_rmvb));
                        return;
                    }

                    DeviceStatuPro.DeviceStatu deviceStatu = CommunicationManager.getInstance().deviceStatu;
                    Logger2.d(tag, "deviceStatus:" + deviceStatu);
                    // Without a device status from CommunicationManager, the selection is dropped
                    // with no message to the user.
                    if (null == deviceStatu) {
                        return;
                    }
                    // Stays 0 unless the first DivTime entry's device name equals the iFAN2 name.
                    // An empty DivTime list keeps it at 0, which selects the iFAN name below.
                    int deviceSpecial = 0;
                    if (deviceStatu.getDivTimeCount() > 0) {
                        if (deviceStatu.getDivTimeList().get(0).getDeviceName().equals(Constant.iFanDeviceName.iFAN2.toString())) {
                            deviceSpecial = 1;
                        }
                    }


                    // A MediaStore content URI is turned into a file path through StorageUtils.
                    // The whole string is lowercased before parsing, and the result replaces
                    // localMedia.path even if it is null.
                    if (path.toLowerCase().startsWith("content://media")) {
                        Uri uri = Uri.parse(path.toLowerCase());
                        String filePath = StorageUtils.getFilePath(getActivity(), uri);
                        Logger2.d(tag, path.toLowerCase() + ";path=" + filePath);
                        localMedia.path = filePath;
                    }

                    localMedia.uploadType = 1;

                    Logger2.d(tag, "" + localMedia);
                    Logger2.d(tag, "localMedia=" + localMedia.toString());
                    Context context = getActivity();
                    Intent intent = new Intent(context, StandAloneUploadMediaActivity.class);
                    intent.putExtra("ACTIVITY_START_PARAM", localMedia);
                    // The second extra carries the iFAN2 name when deviceSpecial is 1 and the iFAN
                    // name otherwise.
                    intent.putExtra("ACTIVITY_START_PARAM_TWO", deviceSpecial == 1 ? Constant.iFanDeviceName.iFAN2.toString() : Constant.iFanDeviceName.iFAN.toString());
                    context.startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {

    }
}
