/*
 * Shows the details of one media item in a group: a video player or an image cover, an editable
 * name and play count, and a grid of the cluster's devices that hold the media. initView builds
 * the player, the cover and the device list, and initEvent wires the click and refresh listeners.
 * initData reads the device and media from the intent, starts either the cover load or a
 * download-URL request, and then calls onRefresh to fetch the device list. Every network call gets
 * a fresh presenter from getPresenter, wraps it in a GroupMediaDetailHolder and hands that holder
 * to a callback. Edits made in showEditDialog are posted as an EditDeviceMediaForm.
 */
package com.belroria.ifan.ui.activitys.groups;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.http.request.HttpRequest2;
import app.http.request.HttpRequest;
import app.base.ActivityDialogFactory;
import app.group.device.GroupMediaDetailHolder;
import app.group.device.GroupMediaDetailPresenter;
import app.group.device.GroupMediaInfoCallback;
import app.group.device.GroupMediaSaveCallback;
import app.group.device.GroupMediaDeviceListCallback;
import app.groups.handlers.MediaDetailUpdateHandler;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import app.util2.GsonUtils;
import app.seltemex.alert.ItemCallback;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import com.belroria.ifan.adapters.groups.GroupMediaDeviceAdapter;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.beans.groups.GroupMediaDetailDevicesRequestBean;
import com.belroria.ifan.common.view.CustomItemView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.EditDeviceMediaForm;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.discover.bean.DiscoveryDownloadQuestBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.ArrayList;
import java.util.List;

public class GroupMediaDetailActivity extends BaseView<GroupMediaDetailPresenter, Object> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public VideoView videoView;
    public CompleteView completeView;
    public VodControlView vodControlView;
    public CustomItemView nameItem;
    public GlideImageView coverImageView;
    public CustomItemView playNumItem;
    /**
     * Backing list handed to the adapter in initEvent. It is not filled here, so any entries come
     * from the callbacks that receive the holder.
     */
    public List<MainDeviceInfobean> devices = new ArrayList<>();
    public RecyclerView deviceRecyclerView;
    public GroupMediaDeviceAdapter deviceAdapter;
    public DeviceInfoBean device;
    public MediaInfoBean media;
    public SwipeRefreshLayout refreshLayout;
    /**
     * alertView and editText always belong to the same dialog. They are dropped together when a
     * new dialog replaces the current one.
     */
    public FspAlertView alertView = null;
    public EditText editText = null;
    public InputMethodManager inputMethodManager;
    public static final int NO_FLAGS = 0;
    public int page = 1;
    /**
     * Page size for the device list request. onRefresh always asks for page 1 with this size, so
     * at most 200 devices are fetched and load-more stays off.
     */
    public int pageSize = 200;

    /**
     * Shows an input dialog for editing the media name or its play count.
     */
    public final void showEditDialog(final View targetView, String curValue) {
        // Only one edit dialog exists at a time. An open one is dismissed before a new one is
        // built for the tapped field.
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
            editText = null;
        }
        if (inputMethodManager == null) {
            inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        }
        // The dialog title depends on the field and the media type. The name field gets the rename
        // text, type 1 gets the picture play-time text, and any other type gets the video
        // play-count text.
        String hintText = (targetView.getId() == R.id.cus_name_update) ? getString(R.string.mine_name_update) : (media.getType() == 1 ? CommonUtils.getString2(R.string.pic_play_times) : CommonUtils.getString2(R.string.video_play_num));
        alertView = new FspAlertView(hintText, null, null, null, new String[]{getString(R.string.sure_text)}, this, FspAlertView.Style.DIV, new ItemCallback() {
            @Override
            public void onItemAction(Object action, int which) {
                switch (which) {
                    case 0:
                        if (targetView.getId() == R.id.cus_name_update) {
                            // editText is assigned further down, after this callback object is
                            // created but before the dialog is shown, so it is set by the time the
                            // user can confirm.
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                ToastUtils.show(GroupMediaDetailActivity.this, CommonUtils.getString2(R.string.modify_media_name_not_null));
                                return;
                            }
                            media.setTitle(editText.getText().toString().trim());
                        } else {
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                ToastUtils.show(GroupMediaDetailActivity.this, CommonUtils.getString2(R.string.modify_media_num_not_small_one));
                                return;
                            }
                            // Text that is not a number parses to 0 and fails the range check. For
                            // example, "abc" becomes 0 and is rejected, "300" is above 255 and
                            // rejected, and "12" is accepted.
                            int count;
                            try {
                                count = Integer.valueOf(editText.getText().toString().trim()).intValue();
                            } catch (NumberFormatException e) {
                                count = 0;
                            }
                            if (count < 1 || count > 255) {
                                ToastUtils.show(GroupMediaDetailActivity.this, CommonUtils.getString2(R.string.modify_media_num_not_small_one));
                                return;
                            }
                            // media is changed in place before the request is sent, and the form
                            // below is filled from media.
                            media.setPlayCount(count);
                        }
                        GroupMediaDetailPresenter presenter = getPresenter();
                        GroupMediaDetailHolder holder = new GroupMediaDetailHolder(presenter);
                        MediaInfoBean mediaInfo = media;
                        int viewId = targetView.getId();
                        // The form always carries both the current title and play count along with
                        // the IDs and sort order, so editing one field also sends the other
                        // field's current value.
                        EditDeviceMediaForm form = new EditDeviceMediaForm();
                        form.setCount(mediaInfo.getPlayCount());
                        form.setDeviceId(mediaInfo.getDeviceId());
                        form.setMediaId(mediaInfo.getId());
                        form.setName(mediaInfo.getTitle());
                        form.setSortBy(mediaInfo.getSortBy());
                        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/cluster/media/edit");
                        request.body = GsonUtils.toJson(form);
                        GroupMediaDetailPresenter holderPresenter = holder.presenter;
                        ActivityDialogFactory presenterCallback = new ActivityDialogFactory(holderPresenter);
                        // The view id is passed to the save callback so it can tell which of the
                        // two fields was edited.
                        request.execute(new GroupMediaSaveCallback(holder, presenterCallback, true, true, mediaInfo, viewId));
                        break;
                }
            }
        });
        alertView.setCancelable(true);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.device_create_single_layout, null);
        editText = ((EditText) extView.findViewById(R.id.etName));
        editText.setText(curValue);
        if (targetView.getId() == R.id.cus_name_update) {
            ((TextView) extView.findViewById(R.id.tv_show)).setText(getString(R.string.mine_name_update));
            editText.setHint(getString(R.string.modify_media_name_hint_text));
        } else {
            if (media.getType() == 1) {
                editText.setHint(getString(R.string.modify_media_play_time_hint_text));
            } else {
                editText.setHint(getString(R.string.modify_media_play_num_hint_text));
            }
            // Only the play-count field is limited to numeric input. The name field keeps the
            // layout's default input type.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The dialog moves up 120 only while the input method is active and the field has
                // focus, and goes back to 0 otherwise.
                boolean showKeyboard = inputMethodManager.isActive();
                if (alertView != null) {
                    alertView.setMarginBottom((showKeyboard && hasFocus) ? 120 : 0);
                }
            }
        });
        alertView.contentContainer.addView(extView);
        alertView.show();
    }

    @Override
    public GroupMediaDetailPresenter getPresenter() {
        // Each call makes a new presenter bound to this view. Presenters are not shared, so every
        // request gets its own through a holder.
        GroupMediaDetailPresenter presenter = new GroupMediaDetailPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        return new MediaDetailUpdateHandler(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are required, because media is used right away without a null check.
        this.device = (DeviceInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        this.media = (MediaInfoBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM_TWO");
        if (!TextUtils.isEmpty(media.getTitle())) {
            nameItem.setDataStr(media.getTitle());
        }
        // Type 1 is shown as a still image, with the video view hidden. Any other type leaves the
        // video view in place and instead asks the server for a download URL through
        // GroupMediaInfoCallback.
        if (media.getType() == 1) {
            playNumItem.setInfoStr(CommonUtils.getString2(R.string.modify_media_time_long));
            coverImageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            coverImageView.resetOptions();
            coverImageView.setErrorImage(R.mipmap.image_load_err);
            coverImageView.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
            coverImageView.load(media.getCover(), R.color.col_515053, null, (b0, i1, l, l1) -> {
            });
        } else {
            DiscoveryDownloadQuestBean discoveryDownloadQuestBean = new DiscoveryDownloadQuestBean();
            discoveryDownloadQuestBean.setRegionId(media.getAreamark());
            // The request's category id is the media id narrowed to int.
            discoveryDownloadQuestBean.setCateid((int) media.getId());
            discoveryDownloadQuestBean.setType(String.valueOf(media.getType()));
            discoveryDownloadQuestBean.setMediaId(media.getUrl());
            GroupMediaDetailPresenter presenter = getPresenter();
            GroupMediaDetailHolder holder = new GroupMediaDetailHolder(presenter);
            // When the media has no area mark, the region stored in shared preferences under the
            // country region key is used instead.
            if (TextUtils.isEmpty(discoveryDownloadQuestBean.getRegionId())) {
                discoveryDownloadQuestBean.setRegionId(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", null));
            }
            HttpRequest request = new HttpRequest("/fan-api/api/device/ctrl/voucherVod/downloadUrl");
            request.params.put("cateid", String.valueOf(discoveryDownloadQuestBean.getCateid()));
            request.params.put("mediaId", discoveryDownloadQuestBean.getMediaId());
            request.params.put("regionId", discoveryDownloadQuestBean.getRegionId());
            request.params.put("type", discoveryDownloadQuestBean.getType());
            request.execute(new GroupMediaInfoCallback(holder, null, false, false));
        }
        // A play count below 1 is shown as 1. For example, a stored 0 appears as "1".
        playNumItem.setDataStr(String.valueOf(media.getPlayCount() >= 1 ? media.getPlayCount() : 1));
        // The device list is loaded on the first open through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initEvent() {
        playNumItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        // initView left the spinner running, and it is stopped here. onRefresh, called later from
        // initData, stops it again after its request is sent.
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setOnRefreshListener(this);
        // The adapter is given the devices list itself rather than a copy of it.
        deviceAdapter.setNewData(devices);
    }

    @Override
    public void initView() {
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.modify_media_info_title), NO_FLAGS);
        setToolbalBackVis(true);
        setToolbalMenuVis(false);
        setToolbalMoreVis(false);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        videoView = findViewById(R.id.video_view);
        StandardVideoController controller = new StandardVideoController(this);
        // The complete view is kept in a field while it is added to the controller. The fullscreen
        // button inside the control bar is routed to this activity's onClick.
        controller.addControlComponent(completeView = new CompleteView(this));
        TitleView titleView = new TitleView(this);
        controller.addControlComponent(titleView);
        vodControlView = new VodControlView(this);
        ImageView imageView = vodControlView.findViewById(R.id.fullscreen);
        imageView.setOnClickListener(this);
        controller.addControlComponent(vodControlView);
        // Orientation switching is turned off on the controller, so the player does not rotate
        // with the device.
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller); //设置控制器
        coverImageView = (GlideImageView) findViewById(R.id.iv_video_show_view);
        nameItem = findViewById(R.id.cus_name_update);
        playNumItem = findViewById(R.id.cus_play_num);
        deviceRecyclerView = findViewById(R.id.recycler);
        deviceRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.swipeLayout));
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        deviceAdapter = new GroupMediaDeviceAdapter();
        deviceAdapter.openLoadAnimation(3);
        deviceAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) deviceRecyclerView.getParent());
        ViewHelper.setupRecyclerView(deviceRecyclerView);
        deviceRecyclerView.setAdapter(deviceAdapter);
        // Load-more is marked finished and disabled at once, so the grid only ever shows the
        // single page onRefresh requests.
        deviceAdapter.loadMoreComplete();
        deviceAdapter.loadMoreEnd(true);
        deviceAdapter.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_media_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cus_play_num:
                // The dialog starts with the same at-least-1 count that initData displays.
                showEditDialog(view, String.valueOf(media.getPlayCount() >= 1 ? media.getPlayCount() : 1));
                break;
            case R.id.cus_name_update:
                showEditDialog(view, nameItem.getDataStr());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused, resumed and released along with the activity, so playback stops
        // when the screen leaves the foreground and is freed on destroy.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onRefresh() {
        deviceAdapter.setEnableLoadMore(false);
        // The list request is sent after a 300 ms delay. The spinner is stopped as soon as the
        // request is issued, not when the response comes back.
        this.refreshLayout.postDelayed(new Runnable() {
            public void run() {
                GroupMediaDetailPresenter presenter = getPresenter();
                GroupMediaDetailHolder holder = new GroupMediaDetailHolder(presenter);
                long deviceId = device.getDeviceId();
                long mediaId = media.getId();
                int size = pageSize;
                GroupMediaDetailDevicesRequestBean bean = new GroupMediaDetailDevicesRequestBean();
                bean.setMediaId(mediaId);
                // The cluster id sent is the device id of the DeviceInfoBean passed in, and the
                // search term is always empty.
                bean.setClusterId(deviceId);
                bean.setPage(1);
                bean.setSize(size);
                bean.setSearch("");
                HttpRequest2 request = new HttpRequest2("/fan-api/api/device/cluster/media/device/list");
                request.body = GsonUtils.toJson(bean);
                // The request bean is passed to the callback along with the holder.
                request.execute(new GroupMediaDeviceListCallback(holder, null, false, false, bean));
                refreshLayout.setRefreshing(false);
            }
        }, 300);
    }
}
