/*
 * Shows a paged, pull-to-refresh list of media items for one category and plays video inline in
 * whichever row is tapped, moving one shared VideoView between row containers. loadData builds the
 * request, loadMediaList posts it, and updateMediaList merges each returned page into mediaItems,
 * the list the adapter displays. A tapped row either plays its net URL at once or first asks the
 * server for a download URL through MediaPlayInfoCallback. playingPosition records the playing
 * row, and stopPlayback resets it to -1. EventBus events, registered in onResume and unregistered
 * in onDestroy, replace items, push media to a device, stop playback or reload the list.
 */
package com.belroria.ifan.module.discover;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.base.common.utils.RefreshState;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.util.log.LogUtil;
import net.calralio.ConnectionListener;
import net.calralio.MessageListener;
import net.calralio.StatusListener;
import app.discover.media.DiscoveryRefreshCallback;
import app.discover.media.FollowStateCallback;
import app.discover.media.MediaActionHandler;
import app.discover.media.MediaPlayInfoCallback;
import app.discover.media.VideoStateListener;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;
import message.MessageEvent;
import xyz.doikki.videoplayer.player.VideoViewManager;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewState;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.common.view.XRefreshViewNewFooter;
import com.belroria.ifan.common.view.XRefreshViewNewHeader;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.device.upload.UploadCategorytBean;
import com.belroria.ifan.module.discover.bean.AttenFollowRequestBean;
import com.belroria.ifan.module.discover.bean.AttentionPersionRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryDownloadQuestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaListRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the listener interfaces so the fragment itself can be handed to the adapter's three
 * click setters at the end of initViews.
 */
public class RecyclerViewFragment extends BaseDiscoveryFragment implements MessageListener, StatusListener, ConnectionListener, View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public VideoView videoView;
    public DiscoveryDownloadQuestBean downloadQuestBean;
    public StandardVideoController videoController;
    public ErrorView errorView;
    public CompleteView completeView;
    public TitleView titleView;
    public VodControlView vodControlView;
    public List<DiscoveryMediaItemBean> mediaItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoRecyclerViewAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * -1 means nothing is playing. playVideoAt sets it after starting, stopPlayback resets it, and
     * onItemChildClick compares it with the tapped row so a repeat tap on the playing row is
     * ignored.
     */
    public int playingPosition = -1;
    /**
     * Event 246 reads this item's area mark, title and URL to build the request that pushes it to
     * a device.
     */
    public DiscoveryMediaItemBean selectedMedia = null;
    public View playingView = null;
    public VideoRecyclerViewAdapter.VideoHolder playingHolder = null;
    public XRefreshView refreshView;

    /**
     * Player URL returned by the app's video proxy for the item's net URL; playVideoAt sets it
     * before it checks that the row exists.
     */
    public String proxyUrl;
    /**
     * At most one action sheet is kept; showActionSheet dismisses and drops any earlier one before
     * building a new one.
     */
    public FspAlertView alertView;
    public UploadCategorytBean category;
    public DiscoveryMediaRequestBean mediaRequestBean;
    /**
     * Event 250 reloads this page's list only when the event's integer payload differs from this
     * value.
     */
    public int fragmentPosition;

    /**
     * loadData reads category's id and area mark, so category must not be null by the time the
     * page first loads.
     */
    public RecyclerViewFragment(UploadCategorytBean category, int positionFragement) {
        this.category = category;
        this.fragmentPosition = positionFragement;
        LogUtil.d("RecyclerViewFragment", "positionFragment=" + positionFragement);
    }

    @Override
    public void loadData() {
        // The page size of 20 matters: updateMediaList treats a page with fewer than 20 items as
        // the last one. The region comes from shared preferences and is empty when unset.
        mediaRequestBean = new DiscoveryMediaRequestBean();
        mediaRequestBean.setPage(1);
        mediaRequestBean.setSearch("");
        mediaRequestBean.setSize(20);
        String regionId = SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", "");
        mediaRequestBean.setAreamark(regionId);
        mediaRequestBean.setMediaTypeId(category.getId());

        // Shares the category id with the list request; the media id is filled in per tap by
        // onItemChildClick, and the region may be filled in there too when it is empty.
        downloadQuestBean = new DiscoveryDownloadQuestBean();
        downloadQuestBean.setRegionId(category.getAreamark());
        downloadQuestBean.setCateid((int) category.getId());
        downloadQuestBean.setType(String.valueOf(2));
        loadMediaList(mediaRequestBean);
        // Clears the shared refresh flags so the next pull or load-more starts from an idle state.
        RefreshState.isRefreshing = false;
        RefreshState.isLoadingMore = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_media_layout;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initViews() {
        refreshView = rootView.findViewById(R.id.xrefreshview);
        refreshView.setCustomHeaderView(new XRefreshViewNewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewNewFooter(getActivity()));

        // One VideoView serves the whole list; playVideoAt moves it into the tapped row's
        // container instead of creating a player per row.
        videoView = new VideoView(getActivity());
        videoView.setOnStateChangeListener(new VideoStateListener(this));

        //初始化视频控制器，通过它可以为视频添加标题、底部进度条等
        videoController = new StandardVideoController(getActivity());
        errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        titleView = new TitleView(getActivity());
        videoController.addControlComponent(titleView);
        vodControlView = new VodControlView(getActivity());
        ((ImageView) vodControlView.findViewById(R.id.fullscreen)).setOnClickListener(this);
        videoController.addControlComponent(vodControlView);
        // Lets the controller follow device orientation; stopPlayback later forces portrait again.
        videoController.setEnableOrientation(true);
        videoView.setVideoController(videoController);

        refreshView.setHideFooterWhenComplete(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoRefresh(true);
        refreshView.setBackgroundColor(CommonUtils.getColor2(R.color.col_f0f3f7));

        // The refresh listener receives the fragment so it can drive paging through its public
        // request bean and methods.
        refreshView.setXRefreshViewListener(new DiscoveryRefreshCallback(this));
        recyclerView = rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same mediaItems list that updateMediaList clears and fills, so
        // a notify call is enough to show each change.
        adapter = new VideoRecyclerViewAdapter(mediaItems, getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // Stop playback when the item holding the player leaves the window
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a player container take the else branch and stop playback
                // unconditionally.
                FrameLayout container = view.findViewById(R.id.player_container);
                if (container != null) {
                    View v = container.getChildAt(0);
                    // Playback stops only when the leaving row holds this fragment's player and
                    // videoView.isFullScreen() is false.
                    if (v != null && v == videoView) {
                        if (!videoView.isFullScreen()) {
                            stopPlayback();
                            videoView.pause();
                            videoController.stopProgress();
                            // Resets the control bar so it shows again the next time the player is
                            // attached to a row.
                            vodControlView.onVisibilityChanged(true, null);
                        }
                    }
                } else {
                    stopPlayback();
                }
            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildViewClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    // 显示上传结果
    public static void showUploadResult(RecyclerViewFragment fragment, int code) {
        if (code == 500) {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.upload_media_fail));
        } else if (code == 1501) {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.media_already_add));
        } else {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.upload_media_sucess));
        }
    }

    /**
     * Any failure code, a missing adapter, a null bean or null data returns at once, leaving the
     * list and the refresh view's state untouched. Page 1 replaces the list; any later page is
     * appended.
     */
    public void updateMediaList(DiscoveryMediaResultBean bean, int code, int page) {
        if (code != 200) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        if (bean.getData() == null) {
            return;
        }

        if (page == 1) {
            mediaItems.clear();
            mediaItems.addAll(bean.getData());

            if (mediaItems.isEmpty()) {
                // placeholder item shown when the list is empty
                DiscoveryMediaItemBean mediaItem = new DiscoveryMediaItemBean(1000);
                mediaItems.add(mediaItem);
            }
        } else {
            mediaItems.addAll(bean.getData());
        }
        adapter.notifyDataSetChanged();

        // Example: a page returning 12 items marks loading complete so no more pages are asked
        // for, while a full page of 20 resets the footer and keeps load-more enabled.
        if (bean.getData().size() < 20) {
            refreshView.setLoadComplete(true);
            refreshView.setHideFooterWhenComplete(false);
            return;
        }
        // The state is set to finished before stopLoadMore so the footer scrolls back as a
        // finished load.
        refreshView.mState = XRefreshViewState.STATE_FINISHED;
        refreshView.stopLoadMore(true, refreshView.mScrollBackDuration);
        refreshView.setPullLoadEnable(true);
    }

    public void loadMediaList(DiscoveryMediaRequestBean bean) {
        LogUtil.d("RecyclerViewFragment", "discoveryFindMedia=" + bean.toString());
        String requestBody;
        String url;
        // The ids -10002 and -10000 each get their own endpoint and an AttenFollowRequestBean
        // carrying only area, page, size and an empty search; any other id sends a
        // DiscoveryMediaListRequestBean copied from the request bean.
        if (bean.getMediaTypeId() == -10002L) {
            AttenFollowRequestBean favBean = new AttenFollowRequestBean();
            favBean.setAreamark(bean.getAreamark());
            favBean.setPage(bean.getPage());
            favBean.setSize(bean.getSize());
            favBean.setSearch("");
            requestBody = GsonUtils.toJson(favBean);
            url = "/fan-api/api/media/attention/media/list";
        } else if (bean.getMediaTypeId() == -10000L) {
            AttenFollowRequestBean favBean = new AttenFollowRequestBean();
            favBean.setAreamark(bean.getAreamark());
            favBean.setPage(bean.getPage());
            favBean.setSize(bean.getSize());
            favBean.setSearch("");
            requestBody = GsonUtils.toJson(favBean);
            url = "/fan-api/api/media/recommend";
        } else {
            DiscoveryMediaListRequestBean listBean = new DiscoveryMediaListRequestBean();
            listBean.setDataByMediaRequestBean(bean);
            requestBody = GsonUtils.toJson(listBean);
            url = "/fan-api/api/media/cloud/media/list";
        }

        HttpRequest2 request = new HttpRequest2(url);
        request.body = requestBody;
        // bean.getPage() is read when the response arrives, so it reflects the shared request
        // object at that moment rather than when the call was made.
        request.execute(new HttpCallback<String>(null, false, false) {
            @Override
            public void onSuccess(String result) {
                DiscoveryMediaResultBean mediaResultBean = GsonUtils.fromJson(result, DiscoveryMediaResultBean.class);
                // A body that fails to parse is passed on as code 500, which updateMediaList
                // ignores.
                updateMediaList(mediaResultBean, mediaResultBean == null ? 500 : mediaResultBean.getCode(), bean.getPage());
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                // Code 500 makes updateMediaList return before anything changes, so an error
                // leaves the list as it was.
                updateMediaList(null, 500, 1);
            }
        });
    }

    /**
     * If the row is not laid out, for example because it was scrolled away, the method returns
     * after setting the URL and nothing starts.
     */
    public final void playVideoAt(String url, int position) {
        proxyUrl = CommonUtils.getVideoProxy(getActivity()).getProxyUrl(url);
        LogUtil.d("RecyclerViewFragment", "proxyUrl=" + proxyUrl);
        videoView.setUrl(proxyUrl);
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }

        // Relies on each row's tag being its VideoHolder, which supplies the prepare view and the
        // player container.
        VideoRecyclerViewAdapter.VideoHolder viewHolder = (VideoRecyclerViewAdapter.VideoHolder) itemView.getTag();
        videoController.addControlComponent(viewHolder.prepareView, true);

        // detach the player from its previous container
        if (videoView != null) {
            // The player must leave its old parent first, since Android's addView throws
            // IllegalStateException for a view that already has a parent.
            ViewParent parent = videoView.getParent();
            if (parent instanceof FrameLayout) {
                ((FrameLayout) parent).removeView(videoView);
            }
        }
        viewHolder.playerContainer.addView(videoView, 0);

        // register as the current "list" player, releasing the previous one
        VideoViewManager playerManager = VideoViewManager.instance();
        // Only one player is registered under the "list" tag; the earlier one, possibly from
        // another page, is released and replaced before this one starts.
        VideoView oldPlayer = playerManager.get("list");
        if (oldPlayer != null) {
            oldPlayer.release();
            playerManager.remove("list");
        }
        playerManager.add(videoView, "list");
        videoView.start();
        // Recorded only after start, so a row that is not laid out leaves the previous position
        // value.
        playingPosition = position;
    }

    public final void showActionSheet(DiscoveryMediaItemBean bean) {
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
        }

        if (alertView == null) {
            // Two options are offered; MediaActionHandler receives the fragment and the item and
            // handles whichever option is chosen.
            String[] deviceNames = new String[]{CommonUtils.getString2(R.string.join_mine_media), CommonUtils.getString2(R.string.join_mine_device)};
            alertView = new FspAlertView(null, null, CommonUtils.getString2(R.string.cancle), null, deviceNames, getActivity(),
                    FspAlertView.Style.ActionSheet, new MediaActionHandler(this, bean));
        }
        alertView.setCancelable(true);
        alertView.show();

    }

    /**
     * A tap on the playing row does nothing. A tap on another row stops the current player first,
     * then plays the new row.
     */
    public void onItemChildClick(int position) {
        LogUtil.d("RecyclerViewFragment", "onItemChildClick=" + position);

        if (playingPosition != position) {
            if (playingPosition != -1) {
                //释放之前的视频
                stopPlayback();
            }
        } else {
            return;
        }

        DiscoveryMediaItemBean item = mediaItems.get(position);
        // The item's URL field is sent as the media id of the download-URL request.
        downloadQuestBean.setMediaId(item.getUrl()); //视频id
        DiscoveryDownloadQuestBean requestBean = downloadQuestBean;
        // An item with a net URL plays at once; otherwise the download URL is fetched and
        // MediaPlayInfoCallback receives the row position so it can start playback there.
        if (!TextUtils.isEmpty(item.getNetMediaUrl())) {
            playVideoAt(item.getNetMediaUrl(), position);
        } else {
            if (TextUtils.isEmpty(requestBean.getRegionId())) {
                // The default here is null, unlike the empty default used when building list
                // requests.
                String regionId = SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", null);
                requestBean.setRegionId(regionId);
            }

            HttpRequest request = new HttpRequest("/fan-api/api/device/ctrl/voucherVod/downloadUrl");
            request.params.put("cateid", String.valueOf(requestBean.getCateid()));
            request.params.put("mediaId", requestBean.getMediaId());
            request.params.put("regionId", requestBean.getRegionId());
            request.params.put("type", requestBean.getType());
            request.execute(new MediaPlayInfoCallback(this, null, false, false, position));
        }
    }

    /**
     * Opens the detail screen for the tapped item without affecting the inline player.
     */
    public void onItemClick(int position) {
        LogUtil.d("RecyclerViewFragment", "onItemClick=" + position);

        DiscoveryMediaItemBean item = mediaItems.get(position);
        DiscoveryDetailedActivity.start(getActivity(), item);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the fullscreen button are ignored while nothing plays, so mediaItems is
        // never read at index -1 here.
        if (v.getId() == R.id.fullscreen) {
            if (playingPosition != -1) {
                DiscoveryMediaItemBean item = mediaItems.get(playingPosition);
                LogUtil.d("RecyclerViewFragment", "size: width" + item.getHeight() + " htight:" + item.getWidth());
                vodControlView.onClick(v);
            }
        }
    }

    /**
     * The response body is parsed with a Long payload; a null result toasts as failure, otherwise
     * the API code picks the toast, so code 1501 shows the already-added text.
     */
    public void pushMediaToService(PushMediaToServiceRequestBean mediaToServiceRequestBean) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/media/add/medias");
        request.body = GsonUtils.toJson(mediaToServiceRequestBean);
        request.execute(new HttpCallback<String>(null, false, false) {
                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        showUploadResult(RecyclerViewFragment.this, 500);
                    }

                    @Override
                    public void onSuccess(String result) {
                        String json = (String) result;
                        ApiResult apiResult = RecyclerViewFragment.this.parseResponse(json, Long.class);
                        if (apiResult == null) {
                            showUploadResult(RecyclerViewFragment.this, 500);
                        } else {
                            showUploadResult(RecyclerViewFragment.this, apiResult.getCode());
                        }
                    }
                });
    }

    /**
     * Leaving the screen releases the player and restores portrait, so no video keeps playing in
     * the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("RecyclerViewFragment", "onPause");
        stopPlayback();
    }

    /**
     * The player is released before any fullscreen exit. The orientation step needs the fragment
     * to still be attached, since getActivity() is used without a check.
     */
    public final void stopPlayback() {
        if (videoView == null) {
            return;
        }

        videoView.release();
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }

        //退出全屏播放横竖冲切换为竖屏
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Reset last so a later tap on any row, including the same one, plays again.
        playingPosition = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called for a fragment that was never registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // The pager lets pages far from the shown one go and later adds the same instance again; it
        // then loads afresh, since the bus events (a follow, event 250) passed it by meanwhile.
        dataLoaded = false;
    }

    /**
     * Delivered on the main thread, so handlers may touch the adapter and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        switch (messageEvent.eventType) {
            case 249:
                LogUtil.d("RecyclerViewFragment", "Override-onResume-NOTIFY_DEVICE_MINE_ON_RESUME");
                // Event 249 calls onResume, which registers with the bus only if not already
                // registered.
                onResume();
                break;
            case 245:
                // a media item was updated
                if(mediaItems == null){
                    return;
                }
                if (messageEvent.bean instanceof DiscoveryMediaItemBean){
                    DiscoveryMediaItemBean bean = (DiscoveryMediaItemBean) messageEvent.bean;
                    // Each entry whose id matches the event's item is replaced in the adapter's
                    // list and redrawn individually.
                    for (int i = 0; i < mediaItems.size(); i++) {
                        if(bean.getId() == mediaItems.get(i).getId()){
                            LogUtil.d("jdoe", "pos:" + i + ";" + bean.toString());
                            adapter.items.set(i, bean);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }

                break;
            case 246:
                if (messageEvent.bean instanceof DeviceInfoBean) {
                    DeviceInfoBean deviceInfoBean = (DeviceInfoBean) messageEvent.bean;
                    PushMediaToServiceRequestBean mediaToServiceRequestBean = new PushMediaToServiceRequestBean();
                    mediaToServiceRequestBean.setAreaMark(selectedMedia.getAreamark());
                    // The push request uses media type 2, device type 1 and category 0 together
                    // with the chosen device's id.
                    mediaToServiceRequestBean.setMediaType(2); //设置视频类型
                    mediaToServiceRequestBean.setDeviceId(deviceInfoBean.getDeviceId());
                    mediaToServiceRequestBean.setDeviceType(1);
                    mediaToServiceRequestBean.setMediaCategory(0);
                    mediaToServiceRequestBean.setTitle(selectedMedia.getTitle());
                    mediaToServiceRequestBean.setUrl(selectedMedia.getUrl());
                    //推送媒体文件到服务器
                    pushMediaToService(mediaToServiceRequestBean);
                }
                break;

            case 248:  //发现页面退后台
                // Stops playback exactly as onPause does.
                stopPlayback();
                break;
            case 250:
                if(mediaItems == null){
                    return;
                }
                // The payload must be an Integer; any other type fails the cast. Example: payload
                // 0 on the page at position 2 reloads page 1, while payload 2 on that page does
                // nothing.
                int positionFragment =(int)messageEvent.bean;
                LogUtil.d("RecyclerViewFragment", "EventConstant.Type.Notity_Find_FollowUser  position="+positionFragment+" positionFragment="+fragmentPosition);
                if(positionFragment != fragmentPosition){
                    String regionId = SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", "");
                    // Resets the shared request to page 1 with 20 items, so a refresh page-size
                    // check in updateMediaList applies as in loadData.
                    mediaRequestBean.setAreamark(regionId);
                    mediaRequestBean.setPage(1);
                    mediaRequestBean.setSearch("");
                    mediaRequestBean.setSize(20);
                    loadMediaList(mediaRequestBean);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when an object registers twice, so the check keeps repeated resumes,
        // including those from event 249, from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * followType 1 calls the unsubscribe endpoint and any other value calls subscribe. The body
     * carries the item's creator id, and FollowStateCallback receives the item and followType to
     * update the state once the server replies.
     */
    public final void changeSubscribe(DiscoveryMediaItemBean bean, int followType) {
        String url = "/fan-api/api/user/subscribeuser";
        if (followType == 1) {
            url = "/fan-api/api/user/unsubscribe";
        }
        HttpRequest2 request = new HttpRequest2(url);
        request.body = GsonUtils.toJson(new AttentionPersionRequestBean(bean.getCreateId()));
        request.execute(new FollowStateCallback(this, null, false, false, bean, followType));
    }

}
