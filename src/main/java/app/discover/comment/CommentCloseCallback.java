/*
 * Handles the answer to a request by having the loader's presenter parse it and, when the parsed
 * code is 200, finishing the comment detail activity. The like bean, reply bean and both indexes
 * are stored at construction, but neither callback method reads them. The dialog provider argument
 * is dropped, and the superclass always gets null.
 */
package app.discover.comment;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

public class CommentCloseCallback extends HttpCallback<String> {
    public final CommentReplyLoader loader;
    public final MediaFindCommentLikeBean likeBean;
    public final MediaCommentReplyResultBean replyResult;
    public final int index,index2;

    /**
     * The two boolean flags go unchanged to HttpCallback, whose code defines what they do.
     */
    public CommentCloseCallback(CommentReplyLoader commentReplyLoader, DialogProvider dialogProvider, boolean b, boolean b1, MediaFindCommentLikeBean likeBean, MediaCommentReplyResultBean replyResult, int index, int index2) {
        super(null, b, b1);
        this.loader = commentReplyLoader;
        this.likeBean = likeBean;
        this.replyResult = replyResult;
        this.index = index;
        this.index2 = index2;
    }

    @Override
    public void onError(ApiException e) {
        // The failure is ignored, also when the presenter has no view.
        dismissDialog();
    }

    @Override
    public void onSuccess(String s) {
        // Any parsed code other than 200 leaves the activity open and does nothing else.
        final ApiResult result = loader.presenter.parseResponse(s, String.class);
        if (result.getCode() == 200) {
            DiscoveryCommentDetailedActivity activity = loader.presenter.getView();
            // Throws NullPointerException when the presenter no longer has a view, and the
            // activity is then not finished.
            Objects.requireNonNull(activity);
            // 请求成功后的处理
            if (result.getCode() == 500) {//失败！

            }else if (result.getCode() == 200) {//成功
                activity.finish();
            }
        }
    }
}
