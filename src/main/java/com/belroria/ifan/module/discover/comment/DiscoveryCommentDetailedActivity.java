/*
 * Shows one comment with its paged replies. Here the user can like or unlike the comment, delete
 * it, send a reply, or delete a reply. initView finds the views and builds the reply adapter;
 * initData fills the header from the comment passed in the intent and requests the first reply
 * page; initEvent wires the header clicks. Each network action builds a fresh presenter and
 * CommentReplyLoader, posts a JSON body through HttpRequest, and passes the outcome to a callback
 * class together with the request bean and a list position. On each resume the adapter's current
 * user id is reloaded, so reply rows compare against whichever account is stored.
 */
package com.belroria.ifan.module.discover.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.ActivityDialogFactory;
import com.belroria.ifan.base.BaseView;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import app.seltemex.alert.ItemCallback;
import app.discover.comment.*;
import com.belroria.ifan.common.view.imgloader.GlideImageView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.bean.MediafindRemoveCommentReplyRequestBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.util2.StringUtils;
import app.util2.ToastUtils;
import app.http.request.HttpRequest;

/**
 * The activity is its own click listener for the header views. BaseView's type arguments tie it to
 * CommentPresenter, with an untyped contract object.
 */
public class DiscoveryCommentDetailedActivity extends BaseView<CommentPresenter, Object> implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;

    /**
     * The single delete confirmation dialog. showDeleteDialog is the only method that assigns it,
     * and it dismisses any earlier one first, so only one is kept.
     */
    public FspAlertView alertView;

    public EditText commentEdit;

    public ImageView deleteView;

    public ImageView discussImage;

    public TextView discussView;

    /**
     * Target of the next reply sent. initData points it at the comment itself; the discuss branch
     * of onClick sets it to null.
     */
    public MediaCommendAddReplyRequestBean addReplyRequest;

    public MediaCommentResultBean commentBean;

    public TextView contentView;

    public MediaCommandDetailAdapter adapter;

    public TextView goodCountView;

    public ImageView goodImage;

    public GlideImageView headImage;

    public String nickname = null;

    /**
     * Scratch buffer for building the displayed name. It is reused and emptied with setLength(0)
     * on each initData call.
     */
    public StringBuilder nameBuilder;

    public TextView nameView;

    public TextView replyMoreView;

    /**
     * Paging request for the replies: page 1, size 20 and an empty search, keyed by the comment
     * id.
     */
    public MediaCommentReplyRequestBean replyRequest;

    public TextView replyThreeView;

    public TextView replyTwoView;

    public RecyclerView recyclerView;

    public TextView replyView;

    public TextView sendView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView timeView;

    public View bottomView;

    /** Asks for confirmation, then deletes the comment itself (no adapter) or the reply at the given position. */
    public final void showDeleteDialog(final int position, final BaseQuickAdapter replyAdapter) {
        // A dialog left from an earlier call is dismissed and dropped here. That makes the null
        // check below always true, so each dialog captures the current position and adapter.
        if (this.alertView != null) {
            this.alertView.dismiss();
            this.alertView = null;
        }
        if (this.alertView == null) {
            FspAlertView fspAlertView = new FspAlertView(CommonUtils.getFormattedString(R.string.single_delete_device_tip, ""), null, CommonUtils.getString2(R.string.no), new String[]{CommonUtils.getString2(R.string.sure)}, null, this, FspAlertView.Style.Alert, new ItemCallback() {
                @Override
                public void onItemAction(Object item, int index) {
                    // Only index 0 acts. Any other index sends nothing.
                    if (index == 0)
                        if (replyAdapter == null) {
                            MediaFindCommentLikeBean mediaFindCommentLikeBean = new MediaFindCommentLikeBean();
                            mediaFindCommentLikeBean.setCommentId(DiscoveryCommentDetailedActivity.this.commentBean.getId());
                            CommentPresenter commentPresenter = DiscoveryCommentDetailedActivity.this.getPresenter();
                            CommentReplyLoader commentReplyLoader = new CommentReplyLoader(commentPresenter);
                            HttpRequest httpRequest = new HttpRequest("/fan-api/api/media/find/findRemoveComment");
                            httpRequest.body = GsonUtils.toJson(mediaFindCommentLikeBean);
                            httpRequest.execute(new CommentCloseCallback(commentReplyLoader, null, false, false, mediaFindCommentLikeBean, null, position, 1));
                        } else {
                            // The reply is read from the adapter's backing list at the moment the
                            // user confirms, so position must still index that list then. The
                            // reply's id and its parent comment id form the body.
                            MediaCommentReplyResultBean mediaCommentReplyResultBean = (MediaCommentReplyResultBean) replyAdapter.mData.get(position);
                            MediafindRemoveCommentReplyRequestBean mediafindRemoveCommentReplyRequestBean = new MediafindRemoveCommentReplyRequestBean(mediaCommentReplyResultBean.getId(), mediaCommentReplyResultBean.getCommentId());
                            CommentPresenter commentPresenter = DiscoveryCommentDetailedActivity.this.getPresenter();
                            CommentReplyLoader commentReplyLoader = new CommentReplyLoader(commentPresenter);
                            HttpRequest httpRequest = new HttpRequest("/fan-api/api/media/find/findRemoveCommentReply");
                            httpRequest.body = GsonUtils.toJson(mediafindRemoveCommentReplyRequestBean);
                            httpRequest.execute(new CommentReplyDeleteCallback(commentReplyLoader, null, false, false, mediafindRemoveCommentReplyRequestBean, position));
                        }
                }
            });
            fspAlertView.setCancelable(true);
            this.alertView = fspAlertView;
        }
        this.alertView.show();
    }

    @Override
    public CommentPresenter getPresenter() {
        // Each call creates a new presenter and binds it to this activity. Every loader built in
        // this class therefore works with its own presenter instance.
        CommentPresenter commentPresenter = new CommentPresenter();
        commentPresenter.bindView(this);
        return commentPresenter;
    }

    @Override
    public Object getContract() {
        return new CommentActivityHolder(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without the ACTIVITY_START_PARAM extra the method returns before touching any view. Then
        // no listeners, reply request, first load or reply target are set up.
        if ((this.commentBean = (MediaCommentResultBean)getIntent().getSerializableExtra("ACTIVITY_START_PARAM")) == null)
            return;
        this.contentView = (TextView) findViewById(R.id.tv_command);
        // This relies on initView having already found these views and built the adapter. The
        // discuss controls, the bottom bar, the three inline reply previews and the more link are
        // hidden, because replies appear in the RecyclerView instead.
        this.discussImage.setVisibility(View.INVISIBLE);
        this.discussView.setVisibility(View.INVISIBLE);
        this.bottomView.setVisibility(View.GONE);
        this.replyView.setVisibility(View.GONE);
        this.replyTwoView.setVisibility(View.GONE);
        this.replyThreeView.setVisibility(View.GONE);
        this.replyMoreView.setVisibility(View.GONE);
        this.headImage.resetOptions();
        this.headImage.setErrorImage(R.mipmap.image_load_err);
        // The error image and full disk caching are applied before the avatar load. The color
        // resource is passed along with the avatar URL.
        this.headImage.getImageLoader().getRequest().diskCacheStrategy(DiskCacheStrategy.ALL);
        this.headImage.load(this.commentBean.getAvatar(), R.color.col_f0f3f7, null);
        this.nickname = this.commentBean.getNickname();
        if (this.nameBuilder == null)
            this.nameBuilder = new StringBuilder();
        // Emptied so that a repeated call does not append to the earlier name.
        this.nameBuilder.setLength(0);
        // Ordinary names are copied as they are. For names that look like a phone number or an
        // email, indices 3 to 6 are replaced with '*', so 13812345678 becomes 138****5678.
        if (!StringUtils.isPhoneNumber(this.nickname) && !StringUtils.isEmail(this.nickname)) {
            this.nameBuilder.append(this.nickname);
        } else if (!TextUtils.isEmpty(this.nickname)) {
            int i = 0;
            // When the loop ends, its exit branch runs the full header setup and returns. The code
            // after the loop therefore only handles names that were not masked, including an empty
            // phone- or email-like name.
            while (true) {
                if (i < this.nickname.length()) {
                    if (i >= 3 && i <= 6) {
                        this.nameBuilder.append('*');
                    } else {
                        this.nameBuilder.append(this.nickname.charAt(i));
                    }
                    i++;
                    continue;
                }
                // From here to the return mirrors the block after the loop. A change to either
                // copy must be made in both.
                this.nameView.setText(this.nameBuilder.toString().trim());
                this.timeView.setText(this.commentBean.getUpdateTime());
                this.contentView.setText(commentBean.getContent());
                this.goodCountView.setVisibility(View.VISIBLE);
                // A like count of 0 or below shows blank text rather than a number.
                this.goodCountView.setText((this.commentBean.getLikeCount() > 0) ? String.valueOf(this.commentBean.getLikeCount()) : "");
                // Only the value 1 selects the like icon; every other value clears it.
                if (this.commentBean.getIsLike() == 1) {
                    this.goodImage.setSelected(true);
                } else {
                    this.goodImage.setSelected(false);
                }
                // The delete icon is visible only when the comment author's id equals the stored
                // user id, which defaults to 0 when none is stored. INVISIBLE keeps the icon's
                // space in the layout.
                this.deleteView.setVisibility((this.commentBean.getUserId() == SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L)) ? View.VISIBLE : View.INVISIBLE);
                this.replyRequest = new MediaCommentReplyRequestBean(this.commentBean.getId());
                this.replyRequest.setPage(1);
                this.replyRequest.setSearch("");
                this.replyRequest.setSize(20);
                // The refresh, load-more and row-click listeners each receive this activity. The
                // first reply page is then requested at once with replyRequest.
                this.swipeRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
                this.adapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), this.recyclerView);
                this.adapter.setOnItemChildClickListener(new CommentItemClickListener(this));
                CommentPresenter commentPresenter3 = getPresenter();
                CommentReplyLoader commentReplyLoader = new CommentReplyLoader(commentPresenter3);
                commentReplyLoader.loadReplies(this.replyRequest);
                // The default reply target is the comment itself: its comment id and file id,
                // replyId 0, replyType 0 and the comment's author as superUserId.
                this.addReplyRequest = null;
                this.addReplyRequest = new MediaCommendAddReplyRequestBean();
                this.addReplyRequest.setCommentId(this.commentBean.getId());
                this.addReplyRequest.setFileId(this.commentBean.getFileId());
                this.addReplyRequest.setReplyId(0L);
                this.addReplyRequest.setSuperUserId(this.commentBean.getUserId());
                this.addReplyRequest.setReplyType(0);
                return;
            }
        }
        // Same header binding as inside the loop's exit branch, used for names that were not
        // masked.
        this.nameView.setText(this.nameBuilder.toString().trim());
        this.timeView.setText(this.commentBean.getUpdateTime());
        this.contentView.setText(commentBean.getContent());
        this.goodCountView.setVisibility(View.VISIBLE);
        this.goodCountView.setText((this.commentBean.getLikeCount() > 0) ? String.valueOf(this.commentBean.getLikeCount()) : "");
        if (this.commentBean.getIsLike() == 1) {
            this.goodImage.setSelected(true);
        } else {
            this.goodImage.setSelected(false);
        }
        this.deleteView.setVisibility((this.commentBean.getUserId() == SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L)) ? View.VISIBLE : View.INVISIBLE);
        this.replyRequest = new MediaCommentReplyRequestBean(this.commentBean.getId());
        this.replyRequest.setPage(1);
        this.replyRequest.setSearch("");
        this.replyRequest.setSize(20);
        this.swipeRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        this.adapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), this.recyclerView);
        this.adapter.setOnItemChildClickListener(new CommentItemClickListener(this));
        CommentPresenter commentPresenter3 = getPresenter();
        CommentReplyLoader commentReplyLoader = new CommentReplyLoader(commentPresenter3);
        commentReplyLoader.loadReplies(this.replyRequest);
        this.addReplyRequest = null;
        this.addReplyRequest = new MediaCommendAddReplyRequestBean();
        this.addReplyRequest.setCommentId(this.commentBean.getId());
        this.addReplyRequest.setFileId(this.commentBean.getFileId());
        this.addReplyRequest.setReplyId(0L);
        this.addReplyRequest.setSuperUserId(this.commentBean.getUserId());
        this.addReplyRequest.setReplyType(0);
    }

    @Override
    public void initEvent() {
        // Only these four header views get the activity as their click listener. Taps inside reply
        // rows go through the adapter's item-child listener, which initData sets.
        this.sendView.setOnClickListener(this);
        this.goodImage.setOnClickListener(this);
        this.goodCountView.setOnClickListener(this);
        this.deleteView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Toolbar type 1 with a title and a hidden delete menu entry; the back arrow simply
        // finishes the activity.
        setToolbarByType(1);
        setToolbalTitle(CommonUtils.getString2(R.string.media_commentary_tip), 0);
        setToolbalMenu(CommonUtils.getString2(R.string.delete), -1);
        setToolbalMenuVis(false);
        setToolbalBackVis(true);
        setOnClickToolbalBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoveryCommentDetailedActivity.this.finish();
            }
        });
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        this.swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner starts in the refreshing state at once. setSize(0) selects
        // SwipeRefreshLayout's large size.
        this.swipeRefreshLayout.setRefreshing(true);
        this.swipeRefreshLayout.setSize(0);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        this.adapter = new MediaCommandDetailAdapter();
        this.adapter.openLoadAnimation(3);
        // The empty view is attached to the RecyclerView's parent and shows while the adapter has
        // no rows.
        this.adapter.setEmptyView(R.layout.layout_no_device, (ViewGroup) this.recyclerView.getParent());
        // Load-more starts disabled; its listener is attached later in initData.
        this.adapter.setEnableLoadMore(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.sendView = (TextView) findViewById(R.id.tv_send_msg);
        this.commentEdit = (EditText) findViewById(R.id.et_comment);
        this.headImage = (GlideImageView) findViewById(R.id.iv_head);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.contentView = (TextView) findViewById(R.id.tv_command);
        this.goodImage = (ImageView) findViewById(R.id.iv_media_good);
        this.goodCountView = (TextView) findViewById(R.id.tv_media_good);
        this.discussImage = (ImageView) findViewById(R.id.iv_media_discuss);
        this.discussView = (TextView) findViewById(R.id.tv_media_discuss);
        this.bottomView = findViewById(R.id.view_msg_bottom);
        this.replyView = (TextView) findViewById(R.id.tv_command_reply);
        this.replyTwoView = (TextView) findViewById(R.id.tv_command_reply_two);
        this.replyThreeView = (TextView) findViewById(R.id.tv_command_reply_three);
        this.replyMoreView = (TextView) findViewById(R.id.tv_command_reply_more);
        this.deleteView = (ImageView) findViewById(R.id.iv_media_del);
        this.timeView = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_reply_detailed;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onClick(View view) {
        // The default branch returns, so only the listed ids act. toolbar_back falls out of the
        // switch to finish().
        switch (view.getId()) {
            default:
                return;
            case R.id.iv_media_discuss:
            case R.id.tv_media_discuss:
                // When a reply target exists, the input is cleared and given the
                // R.string.million_comments_friendly_first_tip hint. The target is then set to
                // null either way.
                if (this.addReplyRequest != null) {
                    this.commentEdit.setText("");
                    this.commentEdit.setHint(CommonUtils.getString2(R.string.million_comments_friendly_first_tip));
                }
                this.addReplyRequest = null;
                return;
            case R.id.iv_media_del:
                // Position 0 together with a null adapter tells showDeleteDialog to delete the
                // header comment rather than a reply.
                showDeleteDialog(0, null);
                return;
            case R.id.iv_media_good:
            case R.id.tv_media_good:
                // Like and unlike share one body: the comment id, the comment's file id as
                // mediaId, and type 1. isLike 1 chooses the unlike endpoint and any other value
                // chooses the like endpoint. Both callbacks receive the comment bean and position
                // 0, and this method changes no view itself.
                MediaFindCommentLikeBean mediaFindCommentLikeBean = new MediaFindCommentLikeBean();
                mediaFindCommentLikeBean.setCommentId(this.commentBean.getId());
                mediaFindCommentLikeBean.setMediaId(this.commentBean.getFileId());
                mediaFindCommentLikeBean.setType(1);
                if (this.commentBean.getIsLike() == 1) {
                    CommentPresenter commentPresenter = getPresenter();
                    CommentReplyLoader commentReplyLoader = new CommentReplyLoader(commentPresenter);
                    MediaCommentResultBean mediaCommentResultBean = this.commentBean;
                    HttpRequest unlikeRequest = new HttpRequest("/fan-api/api/media/find/findCommentUnLike");
                    unlikeRequest.body = GsonUtils.toJson(mediaFindCommentLikeBean);
                    unlikeRequest.execute(new CommentLikeRemoveCallback(commentReplyLoader, null, false, false, 1, mediaCommentResultBean, 0));
                    return;
                }
                CommentPresenter commentPresenter2 = getPresenter();
                CommentReplyLoader commentReplyLoader2 = new CommentReplyLoader(commentPresenter2);
                MediaCommentResultBean mediaCommentResultBean2 = this.commentBean;
                HttpRequest likeRequest = new HttpRequest("/fan-api/api/media/find/findCommentLike");
                likeRequest.body = GsonUtils.toJson(mediaFindCommentLikeBean);
                likeRequest.execute(new CommentLikeAddCallback(commentReplyLoader2, null, false, false, 1, mediaCommentResultBean2, 0));
                return;
            case R.id.tv_send_msg:
                CommentPresenter commentPresenter1;
                CommentReplyLoader commentReplyLoader1;
                MediaCommendAddReplyRequestBean mediaCommendAddReplyRequestBean;
                // The input is trimmed, so text made only of whitespace counts as empty. It shows
                // a toast and sends nothing.
                String str = this.commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show(this, CommonUtils.getString2(R.string.comment_not_empty_tip));
                    return;
                }
                // The content goes into the shared reply target, so its ids and pos come from
                // whatever last set them. Unlike the other requests in this class, this callback
                // also receives a dialog factory and true for both flags.
                this.addReplyRequest.setContent(str);
                commentPresenter1 = getPresenter();
                commentReplyLoader1 = new CommentReplyLoader(commentPresenter1);
                mediaCommendAddReplyRequestBean = this.addReplyRequest;
                int pos = mediaCommendAddReplyRequestBean.getPos();
                HttpRequest replyRequestCall = new HttpRequest("/fan-api/api/media/find/findAddCommentReply");
                replyRequestCall.body = GsonUtils.toJson(mediaCommendAddReplyRequestBean);
                replyRequestCall.execute(new CommentReplyPostCallback(commentReplyLoader1, new ActivityDialogFactory(commentReplyLoader1.presenter), true, true, mediaCommendAddReplyRequestBean, pos));
                return;
            case R.id.toolbar_back:
                break;
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so reply rows compare against the user id stored
        // now; the value is 0 when none is stored.
        this.adapter.currentUserId = SpUtils.getInstance().prefs.getLong("SHAREDPREFE_USER_ID", 0L);
    }
}
