/*
 * Routes taps on the child views of a comment row, chosen by view id, to one of four actions: a
 * delete confirmation dialog, preparing a reply, toggling the comment's like, or opening the
 * comment's detail screen. Each action reads the comment from adapter.mData at the tapped
 * position. The reply path sends nothing; it only fills activity.replyTarget and sets the edit
 * box's hint and focus. The like path posts to the like or unlike endpoint according to the item's
 * isLike, and hands the item and position to the matching callback. State is shared with the
 * activity through its alertView, replyTarget, createUser, nameBuilder and commentEdit fields.
 */
package app.discover.detail.callback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.StringUtils;
import app.http.request.HttpRequest2;
import app.log.Logger2;

public class CommentChildClickListener implements BaseQuickAdapter.OnItemChildClickListener{
    public final DiscoveryDetailedActivity activity;

    public CommentChildClickListener(DiscoveryDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int defaultValue = DiscoveryDetailedActivity.DEFAULT_VALUE;
        Logger2.d(activity.TAG, "adapterItemViewClick:" + position);
        switch(view.getId()) {
            case R.id.iv_media_del:
                // Any open dialog is dismissed and dropped first, so the check below always builds
                // a new dialog. Without this, a reused dialog would still hold the
                // DeleteCommentDialogListener, and so the position, of an earlier row.
                FspAlertView current = activity.alertView;
                if (current != null) {
                    current.dismiss();
                    activity.alertView = null;
                }

                if (activity.alertView == null) {
                    // The listener captures the adapter and this position now, but it reads the
                    // comment from the adapter only when a button is chosen.
                    FspAlertView dialog = new FspAlertView(
                            CommonUtils.getFormattedString(R.string.single_delete_device_tip, ""),
                            null,
                            CommonUtils.getString2(R.string.no),
                            new String[]{CommonUtils.getString2(R.string.sure)},
                            null, activity, FspAlertView.Style.Alert,
                            new DeleteCommentDialogListener(activity, adapter, position)
                    );
                    dialog.setCancelable(true);
                    activity.alertView = dialog;
                }

                current = activity.alertView;
                current.show();

                break;
            case R.id.iv_media_discuss:
            case R.id.tv_media_discuss:
                // The cast expects every entry in mData to be a MediaCommentResultBean.
                Object discussData = adapter.mData.get(position);
                MediaCommentResultBean item = (MediaCommentResultBean)discussData;
                activity.replyTarget = null;
                // A fresh request bean is made on each tap, so nothing from an earlier reply
                // target carries over. Reply id 0 and reply type 0 are fixed for every reply
                // started here, and pos records the tapped row.
                activity.replyTarget = new MediaCommendAddReplyRequestBean();
                MediaCommendAddReplyRequestBean reply = activity.replyTarget;
                reply.setCommentId(item.getId());
                reply.setFileId(item.getFileId());
                reply.setPos(position);
                reply.setReplyId(0L);
                reply.setSuperUserId(item.getUserId());
                reply.setReplyType(0);
                activity.commentEdit.setText("");
                activity.createUser = item.getNickname();
                StringBuilder builder;
                // The builder is created once and then reused on later taps. setLength(0) clears
                // it, because otherwise each new nickname would be appended after the last one.
                if (activity.nameBuilder == null) {
                    activity.nameBuilder = new StringBuilder();
                    builder = activity.nameBuilder;
                } else {
                    builder = activity.nameBuilder;
                }
                builder.setLength(0);
                // A plain nickname is shown as it is. A phone number or e-mail keeps indexes 0–2
                // and 7 onwards, so "abcdefghij" becomes "abc****hij".
                if (!StringUtils.isPhoneNumber(activity.createUser) && !StringUtils.isEmail(activity.createUser)) {
                    activity.nameBuilder.append(activity.createUser);
                } else if (!TextUtils.isEmpty(activity.createUser)) {
                    // mask characters 3..6 of a phone number or e-mail
                    for(int index = 0; index < activity.createUser.length(); ++index) {
                        if (index < 3 || index > 6) {
                            activity.nameBuilder.append(activity.createUser.charAt(index));
                        } else {
                            activity.nameBuilder.append('*');
                        }
                    }
                }

                // trim() drops surrounding spaces from the (possibly masked) nickname before it is
                // formatted into the reply hint.
                activity.commentEdit.setHint(CommonUtils.getFormattedString(R.string.replye_somebody_tip, new Object[]{activity.nameBuilder.toString().trim()}));
                // Focus moves to the edit box so the user can type the reply at once.
                activity.commentEdit.setFocusable(true);
                activity.commentEdit.requestFocus();
                break;
            case R.id.iv_media_good:
            case R.id.tv_media_good:
                Object goodData = adapter.mData.get(position);
                MediaCommentResultBean item1 = (MediaCommentResultBean)goodData;
                // The same body, with type 1, is sent for both like and unlike; only the endpoint
                // differs.
                MediaFindCommentLikeBean commentBean = new MediaFindCommentLikeBean();
                commentBean.setCommentId(item1.getId());
                commentBean.setMediaId(item1.getFileId());
                commentBean.setType(1);
                // isLike 1 means the comment is already liked, so the unlike endpoint is called.
                // Any other value sends a like.
                if (item1.getIsLike() == 1) {
                    DetailedPresenter presenter = activity.getPresenter();
                    MediaRepository repository = new MediaRepository(presenter);
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/findCommentUnLike");
                    request.body = GsonUtils.toJson(commentBean);

                    request.execute(new CommentUnlikeCallback(repository, null, false ,false,  item1, position));
                } else {
                    DetailedPresenter presenter = activity.getPresenter();
                    MediaRepository repository = new MediaRepository(presenter);
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/findCommentLike");
                    request.body = GsonUtils.toJson(commentBean);
                    request.execute(new CommentLikeCallback(repository, null,false, false,  item1, position));
                }

                break;
            case R.id.rlyt_command:
                Object commandData = adapter.mData.get(position);
                MediaCommentResultBean item2 = (MediaCommentResultBean)commandData;
                Intent intent = new Intent(activity, DiscoveryCommentDetailedActivity.class);
                // The comment bean is passed whole as an extra. This compiles only because
                // MediaCommentResultBean is Serializable or Parcelable.
                intent.putExtra("ACTIVITY_START_PARAM", item2);
                activity.startActivity(intent);
                break;
            default:
                break;
        }

    }

}
