/*
 * Handles the answer to posting a reply. The presenter parses the response as
 * MediaCommentResultBean, and on code 200 the activity's shared reply request is reset to page 1
 * and size 20 and reloaded, and the input box is cleared. Unlike the other comment callbacks, it
 * passes the given dialog provider on to HttpCallback. Errors dismiss that dialog and require a
 * live view.
 */
package app.discover.comment;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

// 提交评论回复的回调
public class CommentReplyPostCallback extends HttpCallback<String> {
    public final CommentReplyLoader loader;
    public final MediaCommendAddReplyRequestBean requestBean;
    public final int position;

    public CommentReplyPostCallback(CommentReplyLoader commentReplyLoader, DialogProvider dialogProvider, boolean b, boolean b1, MediaCommendAddReplyRequestBean requestBean, int position) {
        super(dialogProvider, b, b1);
        this.loader = commentReplyLoader;
        this.requestBean = requestBean;
        this.position = position;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        Objects.requireNonNull(loader.presenter.getView());
    }

    @Override
    public void onSuccess(String s) {
        final ApiResult result = loader.presenter.parseResponse(s, MediaCommentResultBean.class);
        if (result.getCode() == 200) {
            DiscoveryCommentDetailedActivity activity = loader.presenter.getView();
            Objects.requireNonNull(activity);
            // 请求成功后的处理
            if (result.getCode() != 500) {
                // Reloading from page 1 makes the loader replace the list instead of appending to
                // it.
                activity.replyRequest.setPage(1);
                activity.replyRequest.setSize(20);
                new CommentReplyLoader(activity.getPresenter()).loadReplies(activity.replyRequest);
                activity.commentEdit.setText("");
            }
        }
    }
}
