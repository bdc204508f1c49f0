/*
 * Writes a finished reply back into the comment list. It appends the reply to the comment at the
 * given position, refreshes that row, then leaves reply mode by clearing replyTarget and resetting
 * the edit box. ReplySubmitCallback calls it with 200 on success and 500 on a transport error. Any
 * code other than 200 returns before anything changes, so the target and the typed text are kept
 * for another try.
 */
package app.discover.detail.callback;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.ifan.module.discover.list.MediaCommandAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util2.SpUtils;

public class CommentReplySubmitter {
    public final DiscoveryDetailedActivity activity;

    public CommentReplySubmitter(DiscoveryDetailedActivity view) {
        this.activity = view;
    }

    public void submitReply(MediaCommendAddReplyRequestBean request, int code, int position) {
        List<MediaCommentReplyResultBean> replies;
        // A 500 and every other non-200 code are handled the same way: nothing is changed.
        if (code == 500) {
            return;
        }

        if (code != 200) {
            return;
        }

        DiscoveryDetailedActivity comment = activity;
        MediaCommentResultBean commentBean = ((MediaCommentResultBean) comment.commandAdapter.mData.get(position));
        replies = commentBean.getCommentReply();

        // A comment with no replies yet gets a new list. Both branches add the same reply, built
        // from the sent content and the current user's nickname from preferences, or "" if none is
        // stored.
        if (replies == null) {
            replies = new ArrayList<>();
            MediaCommentReplyResultBean reply = new MediaCommentReplyResultBean(
                    request.getContent(),
                    SpUtils.getInstance().prefs.getString("SHAREDPREFE_MINE_INFO_NICKNAME", "")
            );
            replies.add(reply);
        } else {
            MediaCommentReplyResultBean reply = new MediaCommentReplyResultBean(
                    request.getContent(),
                    SpUtils.getInstance().prefs.getString("SHAREDPREFE_MINE_INFO_NICKNAME", "")
            );
            replies.add(reply);
        }

        // Setting the list back is needed in the null case, because the new list is not attached
        // to the bean until this line.
        commentBean.setCommentReply(replies);
        MediaCommandAdapter adapter = comment.commandAdapter;
        adapter.mData.set(position, commentBean);
        // The notified row is position plus adapter.getHeaderLayoutCount(), not the raw data index.
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
        // Clearing replyTarget and restoring the default hint returns the edit box to plain
        // commenting.
        activity.replyTarget = null;
        activity.commentEdit.setHint(CommonUtils.getString2(R.string.million_comments_friendly_first_tip));
        activity.commentEdit.setText("");
    }

}
