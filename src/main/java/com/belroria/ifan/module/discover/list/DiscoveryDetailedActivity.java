/*
 * Shows one discovery media item: a video player, the creator's header, like, comment and
 * favourite counters, and a paged comment list. start() passes the item in the intent, initView
 * binds the views and builds the player controller, and initData reads the item, fills the header
 * and fires the download-URL and first comment-page requests. Every network action builds a new
 * MediaRepository around a fresh presenter from getPresenter(), and the request's callback gets
 * that repository. The fields mediaItem, replyTarget and alertView are shared between initData and
 * onClick; replyTarget decides whether a sent message is a new comment or a reply.
 */
package com.belroria.ifan.module.discover.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.CommonUtils;
import app.log.Logger2;
import app.http.request.HttpRequest;
import app.http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.discover.detail.callback.CommentAddCallback;
import app.discover.detail.callback.CommentChildClickListener;
import app.discover.detail.callback.CommentReplySubmitter;
import app.discover.detail.callback.DetailLoadMoreListener;
import app.discover.detail.callback.DetailRefreshListener;
import app.discover.detail.callback.DetailedPresenter;
import app.discover.detail.callback.FavoriteCallback;
import app.discover.detail.callback.FollowConfirmListener;
import app.discover.detail.callback.LikeCallback;
import app.discover.detail.callback.MediaActionDialogListener;
import app.discover.detail.callback.MediaInfoCallback;
import app.discover.detail.callback.MediaRepository;
import app.discover.detail.callback.NoOpProgressListener;
import app.discover.detail.callback.ReplySubmitCallback;
import app.discover.detail.callback.ZeroVerticalInsetsListener;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import com.belroria.ifan.base.BaseEntity;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.discover.bean.CollectMeidaRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryDownloadQuestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommendAddRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentRequestBean;

import java.util.List;
import java.util.Objects;

/***
 * 娱乐详情展示
 */
public class DiscoveryDetailedActivity extends BaseView<DetailedPresenter, Object>
        implements View.OnClickListener {
    /**
     * Fallback user id read from preferences when none is saved. It is compared with the creator
     * id and copied into the adapter's currentUserId.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stores the entity under "ACTIVITY_START_PARAM". initData casts that extra to
     * DiscoveryMediaItemBean, so callers must pass that subtype or the cast throws a
     * ClassCastException.
     */
    public static void start(Context context, BaseEntity data) {
        Intent intent = new Intent(context, DiscoveryDetailedActivity.class);
        intent.putExtra("ACTIVITY_START_PARAM", data);
        context.startActivity(intent);
    }

    public TextView toolbarBack;
    public VideoView videoView;
    public CompleteView completeView;
    public VodControlView vodControlView;
    /**
     * Raw creator name from the media item, kept so initData can mask it before display.
     */
    public String createUser = null;
    public GlideImageView avatarView;
    public TextView userNameView;
    public TextView timeView;
    public TextView interestView;
    public TextView mediaTitleView;
    public TextView mediaInfoView;
    public ImageView goodIcon;
    public TextView goodCountView;
    public TextView discussCountView;
    public ImageView collectIcon;
    public TextView collectCountView;
    /**
     * Reused between initData calls and cleared with setLength(0) each time, so a masked name
     * never mixes with an earlier one.
     */
    public StringBuilder nameBuilder;

    public TextView sendMsgView;
    public EditText commentEdit;
    public LinearLayout controlLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FspAlertView alertView;
    public LinearLayout goodLayout;
    public LinearLayout discussLayout;
    public LinearLayout collectLayout;
    /**
     * Item read from the intent in initData. onClick reads it without a null check, so the click
     * handlers assume initData found an item.
     */
    public DiscoveryMediaItemBean mediaItem;
    /**
     * First-page query for comments, built in initData for this item's id.
     */
    public MediaCommentRequestBean commentRequest;

    public MediaCommandAdapter commandAdapter;
    /**
     * Null means the send button posts a top-level comment. Non-null means it posts a reply, and
     * this bean already carries the target and its list position.
     */
    public MediaCommendAddReplyRequestBean replyTarget;

    @Override
    public DetailedPresenter getPresenter() {
        DetailedPresenter presenter = new DetailedPresenter();
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public Object getContract() {
        // A new CommentReplySubmitter wrapping this activity is returned as the view's contract
        // object.
        return new CommentReplySubmitter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_detailed;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(Bundle bundle) {
        // The key must match the one written in start().
        mediaItem = (DiscoveryMediaItemBean) getIntent().getSerializableExtra("ACTIVITY_START_PARAM");
        // Without an item the method returns before any listener is set or any request is sent,
        // leaving the screen unfilled.
        if (mediaItem == null) {
            return;
        }

        // Comments start at page 1 with 20 per page and an empty search string.
        commentRequest = new MediaCommentRequestBean(mediaItem.getId());
        commentRequest.setPage(1);
        commentRequest.setSearch("");
        commentRequest.setSize(20);
        // These lines use refreshLayout, commandAdapter and recyclerView, so initView must already
        // have assigned them or a NullPointerException follows.
        refreshLayout.setOnRefreshListener(new DetailRefreshListener(DiscoveryDetailedActivity.this));
        commandAdapter.setOnLoadMoreListener(new DetailLoadMoreListener(DiscoveryDetailedActivity.this), recyclerView);
        commandAdapter.setOnItemChildClickListener(new CommentChildClickListener(DiscoveryDetailedActivity.this));

        // 设置数据
        DiscoveryMediaItemBean data = mediaItem;
        //头像加载
        avatarView.circle();
        avatarView.setErrorImage(R.mipmap.image_load_err);
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        avatarView.getImageLoader().getRequest().diskCacheStrategy(cacheStrategy);
        // The colour resource is passed as the placeholder while the avatar loads; the error image
        // set above is the fallback when the load fails.
        avatarView.load(data.getAvatar(), R.color.col_f0f3f7, new NoOpProgressListener(
                DiscoveryDetailedActivity.this));
        //创建者
        createUser = data.getCreateUser();
        if (nameBuilder == null) {
            nameBuilder = new StringBuilder();
        }
        nameBuilder.setLength(0);
        // Empty names and phone numbers take the masking branch; any other name is shown
        // unchanged.
        if (StringUtils.isEmpty(createUser) || StringUtils.isPhoneNumber(createUser)) {
            //第4到第7位用*遮挡
            if (!TextUtils.isEmpty(createUser) && createUser.length() > 6) {
                for (int i = 0; i < createUser.length(); i++) {
                    if (i >= 3 && i <= 6) {
                        nameBuilder.append('*');
                    } else {
                        nameBuilder.append(createUser.charAt(i));
                    }
                }
            }
        } else {
            nameBuilder.append(createUser);
        }
        userNameView.setText(nameBuilder.toString().trim());

        timeView.setText(data.getCreatedTime());
        //是否是本人
        interestView.setVisibility(data.getCreateId() == SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", DEFAULT_VALUE)
                ? View.GONE : View.VISIBLE);
        // isFollow == 1 selects the pressed background and the "already following" text; any other
        // value shows the normal style and the follow prompt.
        interestView.setBackground(CommonUtils.getDrawableById(data.getIsFollow() == 1
                ? R.drawable.bg_shape_common_press
                : R.drawable.bg_shape_common_normal));
        interestView.setText(CommonUtils.getString2(data.getIsFollow() == 1
                ? R.string.attention_already_title
                : R.string.discovery_media_attention_title));
        //标题展示
        if (TextUtils.isEmpty(data.getTitle())) {
            mediaTitleView.setVisibility(View.GONE);
        } else {
            mediaTitleView.setVisibility(View.VISIBLE);
            mediaTitleView.setText(data.getTitle());
        }
        //描述展示
        if (TextUtils.isEmpty(data.getMediaInfo())) {
            mediaInfoView.setVisibility(View.GONE);
        } else {
            mediaInfoView.setVisibility(View.VISIBLE);
            mediaInfoView.setText(data.getMediaInfo().trim());
        }
        //操作点赞按钮展示
        if (data.getIsLike() == 1) {
            goodIcon.setSelected(true);
        } else {
            goodIcon.setSelected(false);
        }
        //点赞数展示
        if (data.getLikeCount() > 0) {
            goodCountView.setVisibility(View.VISIBLE);
            goodCountView.setText(String.valueOf(data.getLikeCount()));
        } else {
            goodCountView.setVisibility(View.INVISIBLE);
        }
        //评论数展示
        if (data.getCommentCount() > 0) {
            discussCountView.setVisibility(View.VISIBLE);
            discussCountView.setText(String.valueOf(data.getCommentCount()));
        } else {
            discussCountView.setVisibility(View.INVISIBLE);
        }
        //操作收藏按钮展示
        if (data.getIsCollect() == 1) {
            collectIcon.setSelected(true);
        } else {
            collectIcon.setSelected(false);
        }
        //收藏数展示
        if (data.getCollectCount() > 0) {
            collectCountView.setVisibility(View.VISIBLE);
            collectCountView.setText(String.valueOf(data.getCollectCount()));
        } else {
            collectCountView.setVisibility(View.INVISIBLE);
            // Unlike the like and comment counters, the hidden favourite counter is also reset to
            // "0".
            collectCountView.setText("0");
        }

        DiscoveryDownloadQuestBean downloadQestbean = new DiscoveryDownloadQuestBean();
        downloadQestbean.setRegionId(mediaItem.getAreamark());
        // Narrowing the long id to int keeps only its low 32 bits, so ids beyond the int range are
        // sent altered.
        downloadQestbean.setCateid((int) mediaItem.getId());
        downloadQestbean.setType(String.valueOf(2));
        downloadQestbean.setMediaId(mediaItem.getUrl());
        MediaRepository repository = new MediaRepository(getPresenter());
        //没有区域时使用本地保存的区域
        if (TextUtils.isEmpty(downloadQestbean.getRegionId())) {
            downloadQestbean.setRegionId(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", null));
        }
        // The request is sent as form parameters taken from the bean above, with cateid turned
        // back into a string.
        HttpRequest mediaInfoRequest = new HttpRequest("/fan-api/api/device/ctrl/voucherVod/downloadUrl");
        mediaInfoRequest.params.put("cateid", String.valueOf(downloadQestbean.getCateid()));
        mediaInfoRequest.params.put("mediaId", downloadQestbean.getMediaId());
        mediaInfoRequest.params.put("regionId", downloadQestbean.getRegionId());
        mediaInfoRequest.params.put("type", downloadQestbean.getType());
        mediaInfoRequest.execute(new MediaInfoCallback(repository, null, false, false));
        // The first comment page is requested through a second repository with its own presenter,
        // separate from the one given to the media-info callback.
        new MediaRepository(getPresenter()).loadComments(commentRequest);

    }

    @Override
    public void initEvent() {
        // Every one of these views is routed to onClick; the fullscreen button is wired separately
        // in initView. This needs initView to have run so the fields are not null.
        toolbarBack.setOnClickListener(this);
        interestView.setOnClickListener(this);
        sendMsgView.setOnClickListener(this);
        goodLayout.setOnClickListener(this);
        discussLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        View decorView = getWindow().getDecorView();
        // The shared listener from ZeroVerticalInsetsListener handles window insets, and
        // requestApplyInsets makes the new listener run without waiting for the next layout.
        decorView.setOnApplyWindowInsetsListener(ZeroVerticalInsetsListener.INSTANCE);
        ViewCompat.requestApplyInsets(decorView);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.col_21D981));
        videoView = findViewById(R.id.video_view);
        // The controller is made of a completion view, a title bar and VOD controls; completeView
        // and vodControlView are kept in fields for later use.
        StandardVideoController controller = new StandardVideoController(this);
        completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        controller.addControlComponent(new TitleView(this));
        vodControlView = new VodControlView(this);
        ImageView fullScreen = vodControlView.findViewById(R.id.fullscreen);
        // The fullscreen button inside the VOD controls is pointed at this activity, so onClick
        // decides how fullscreen works based on the video's shape.
        fullScreen.setOnClickListener(this);
        Logger2.d(TAG, "fullscreen " + fullScreen);
        controller.addControlComponent(vodControlView);
        // Orientation following is turned off on the controller; fullscreen switching is driven
        // from onClick instead.
        controller.setEnableOrientation(false);
        videoView.setVideoController(controller);

        toolbarBack = findViewById(R.id.toolbar_back);
        avatarView = findViewById(R.id.iv_head);
        userNameView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        interestView = findViewById(R.id.tv_interest);
        mediaTitleView = findViewById(R.id.tv_command);
        mediaInfoView = findViewById(R.id.tv_info);
        goodIcon = findViewById(R.id.iv_media_good);
        goodCountView = findViewById(R.id.tv_media_good);
        ImageView discussIcon = findViewById(R.id.iv_media_discuss);
        discussCountView = findViewById(R.id.tv_media_discuss);
        collectIcon = findViewById(R.id.iv_media_collect);
        collectCountView = findViewById(R.id.tv_media_collect);
        refreshLayout = findViewById(R.id.swipeLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts in the refreshing state before any comment page has loaded.
        refreshLayout.setRefreshing(true);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);

        goodLayout = findViewById(R.id.llyt_media_good);
        discussLayout = findViewById(R.id.llyt_media_discuss);
        collectLayout = findViewById(R.id.llyt_media_collect);
        controlLayout = findViewById(R.id.llyt_media_control);
        recyclerView = findViewById(R.id.recycler);
        commandAdapter = new MediaCommandAdapter();
        commandAdapter.openLoadAnimation(3);
        // The empty view is attached to the RecyclerView's parent and shown when the adapter has
        // no comments.
        commandAdapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) recyclerView.getParent());
        // Load-more starts disabled, although initData still registers a load-more listener.
        commandAdapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commandAdapter);
        sendMsgView = findViewById(R.id.tv_send_msg);
        commentEdit = findViewById(R.id.et_comment);
        ImageView shareIcon = findViewById(R.id.iv_media_control);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Only request code 200 with RESULT_OK is handled. The result carries a device list under
        // the same extra key used by start().
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<DeviceInfoBean> deviceIds = (List<DeviceInfoBean>) data.getSerializableExtra("ACTIVITY_START_PARAM");
            // A null or empty list ends here with no upload request.
            if (deviceIds == null || deviceIds.size() == 0) {
                return;
            }
            PushMediaToServiceRequestBean pushMediaToServiceRequestBean = new PushMediaToServiceRequestBean();
            pushMediaToServiceRequestBean.setAreaMark(mediaItem.getAreamark());
            pushMediaToServiceRequestBean.setMediaType(2);
            // Only the first selected device receives the push, even when the list holds more.
            pushMediaToServiceRequestBean.setDeviceId(deviceIds.get(0).getDeviceId());
            pushMediaToServiceRequestBean.setDeviceType(1);
            pushMediaToServiceRequestBean.setMediaCategory(0);
            pushMediaToServiceRequestBean.setTitle(mediaItem.getTitle());
            pushMediaToServiceRequestBean.setUrl(mediaItem.getUrl());
            // The push bean takes the area mark, title and URL from the current media item
            // together with the fixed type values set above.
            new MediaRepository(getPresenter()).uploadMedia(pushMediaToServiceRequestBean);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open. Otherwise normal back
        // handling finishes it.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter's user id is reread from preferences each time the screen resumes, so a
        // change made while the screen was hidden is picked up. The default is 0 when none is
        // saved.
        commandAdapter.currentUserId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", DEFAULT_VALUE);
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releasing the player in onDestroy frees its resources once the activity is gone.
            videoView.release();
        }
    }

    @Override
    public void onClick(View v) {
        Logger2.d(TAG, "v.getId: " + v.getId());
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Only the shape of the media decides the path. For example, 1080 wide by 1920 high is
            // portrait, so fullscreen is toggled directly. A landscape or square item (height not
            // greater than width) passes the click back to the VOD control view's own handler.
            case R.id.fullscreen: {
                mediaItem.getHeight();
                mediaItem.getWidth();
                boolean isScreenOriVertical = mediaItem.getHeight() > mediaItem.getWidth();
                if (isScreenOriVertical) {
                    if (videoView.isFullScreen()) {
                        videoView.stopFullScreen();
                    } else {
                        videoView.startFullScreen();
                    }
                } else {
                    vodControlView.onClick(v);
                }

            }
            break;
            case R.id.tv_interest: {
                //是否关注
                if (mediaItem.getIsFollow() == 0) {
                    new MediaRepository(getPresenter()).toggleFollow(mediaItem);
                    return;
                }

                // Any open dialog is dismissed and dropped first, so the null check below always
                // holds and a fresh dialog is built on every tap.
                if (null != alertView) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (null == alertView) {
                    // The title is formatted with an empty argument. The single "sure" item goes
                    // to FollowConfirmListener, which receives the media item.
                    String title = CommonUtils.getFormattedString(R.string.cancle_collect_tip, "");
                    String cancel = CommonUtils.getString2(R.string.no);
                    String[] stringItems = {CommonUtils.getString2(R.string.sure)};
                    FspAlertView.Style style = FspAlertView.Style.Alert;
                    FollowConfirmListener listener = new FollowConfirmListener(DiscoveryDetailedActivity.this, mediaItem);
                    FspAlertView fspAlertView = new FspAlertView(title, null,
                            cancel, stringItems, null,
                            DiscoveryDetailedActivity.this, style, listener);
                    fspAlertView.setCancelable(true);
                    alertView = fspAlertView;
                }
                alertView.show();
            }
            break;
            case R.id.tv_send_msg: {
                String content = commentEdit.getText().toString().trim();
                // Blank or whitespace-only input only shows a toast; nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this, CommonUtils.getString2(R.string.comment_not_empty_tip));
                    return;
                }
                // With no reply target, a new top-level comment on this item is posted as a JSON
                // body.
                if (replyTarget == null) {
                    MediaCommendAddRequestBean requestBean = new MediaCommendAddRequestBean();
                    requestBean.setContent(content);
                    requestBean.setFileId(mediaItem.getId());
                    MediaRepository repository = new MediaRepository(getPresenter());
                    HttpRequest2 commentRequest2 = new HttpRequest2("/fan-api/api/media/find/findAddComment");
                    commentRequest2.body = GsonUtils.toJson(requestBean);
                    DetailedPresenter presenter = repository.presenter;
                    // A null presenter makes this throw a NullPointerException before the dialog
                    // factory is built.
                    Objects.requireNonNull(presenter);
                    ActivityDialogFactory dialogFactory = new ActivityDialogFactory(presenter);
                    commentRequest2.execute(new CommentAddCallback(repository, dialogFactory, true, true, requestBean));
                } else {
                    // The typed text is written into the stored reply bean, which is then
                    // serialised as the body.
                    replyTarget.setContent(content);
                    MediaRepository repository = new MediaRepository(getPresenter());
                    MediaCommendAddReplyRequestBean replyBean = replyTarget;
                    // The reply's list position is read before sending and given to the callback
                    // with the bean.
                    int pos = replyBean.getPos();
                    HttpRequest2 replyRequest = new HttpRequest2("/fan-api/api/media/find/findAddCommentReply");
                    replyRequest.body = GsonUtils.toJson(replyBean);
                    DetailedPresenter presenter = repository.presenter;
                    Objects.requireNonNull(presenter);
                    ActivityDialogFactory dialogFactory = new ActivityDialogFactory(presenter);
                    replyRequest.execute(new ReplySubmitCallback(repository, dialogFactory, true, true, replyBean, pos));
                }
            }
            break;
            case R.id.llyt_media_good: {
                MediaRepository repository = new MediaRepository(getPresenter());
                DiscoveryMediaItemBean item = mediaItem;
                // isLike == 1 selects the findGreat endpoint, and any other value selects
                // findLike. Both requests send the same item-id body, and the callback gets the
                // same bean instance.
                String url = item.getIsLike() == 1 ? "/fan-api/api/media/find/findGreat"
                        : "/fan-api/api/media/find/findLike";
                HttpRequest2 likeRequest = new HttpRequest2(url);
                likeRequest.body = GsonUtils.toJson(new CollectMeidaRequestBean(item.getId()));
                likeRequest.execute(new LikeCallback(repository, null, false, false, item));
            }
            break;
            case R.id.llyt_media_collect: {
                MediaRepository repository = new MediaRepository(getPresenter());
                DiscoveryMediaItemBean item = mediaItem;
                // isCollect == 1 sends to UnFavoriteMedia, and any other value sends to
                // CollectionMedia. The body and callback are built the same way as for likes.
                String url = item.getIsCollect() == 1 ? "/fan-api/api/media/find/UnFavoriteMedia"
                        : "/fan-api/api/media/find/CollectionMedia";
                HttpRequest2 collectRequest = new HttpRequest2(url);
                collectRequest.body = GsonUtils.toJson(new CollectMeidaRequestBean(item.getId()));
                collectRequest.execute(new FavoriteCallback(repository, null, false, false, item));
            }
            break;
            case R.id.llyt_media_discuss: {
                // Leaving a reply draft clears the box and restores the new-comment hint; if no
                // reply was pending, the typed text is kept.
                if (replyTarget != null) {
                    commentEdit.setText("");
                    commentEdit.setHint(CommonUtils.getString2(R.string.million_comments_friendly_first_tip));
                }
                // Clearing the target means the next send posts a top-level comment.
                replyTarget = null;
                commentEdit.setFocusable(true);
                commentEdit.requestFocus();
            }
            break;
            case R.id.llyt_media_control: {
                // This local variable hides the field of the same name but holds the same item.
                DiscoveryMediaItemBean mediaItem = this.mediaItem;

                // As with the follow dialog, any open dialog is replaced, so each tap shows a
                // fresh action sheet.
                if (null != alertView) {
                    alertView.dismiss();
                    alertView = null;
                }
                if (null == alertView) {
                    String cancel = CommonUtils.getString2(R.string.cancle);
                    // The sheet offers two actions, adding to the user's media and adding to a
                    // device, and both go to MediaActionDialogListener with the current item.
                    String[] stringItems = {CommonUtils.getString2(R.string.join_mine_media)
                            , CommonUtils.getString2(R.string.join_mine_device)};
                    FspAlertView.Style style = FspAlertView.Style.ActionSheet;
                    MediaActionDialogListener listener = new MediaActionDialogListener(DiscoveryDetailedActivity.this, mediaItem);
                    FspAlertView fspAlertView = new FspAlertView(null, null,
                            cancel, null, stringItems,
                            DiscoveryDetailedActivity.this, style, listener);
                    fspAlertView.setCancelable(true);
                    alertView = fspAlertView;
                }
                alertView.show();
            }
        }
    }
}
