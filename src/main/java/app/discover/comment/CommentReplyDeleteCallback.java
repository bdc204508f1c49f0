/*
 * Removes a reply row from the activity's adapter once the delete request answers with code 200,
 * using the position captured when the callback was built. Errors dismiss the dialog and require a
 * live view. The request bean is kept, but it is not read.
 */
package app.discover.comment;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediafindRemoveCommentReplyRequestBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

// 删除评论回复的回调
public class CommentReplyDeleteCallback extends HttpCallback<String> {
    public final CommentReplyLoader loader;
    public final MediafindRemoveCommentReplyRequestBean requestBean;
    public final int position;

    public CommentReplyDeleteCallback(CommentReplyLoader commentReplyLoader, DialogProvider dialogProvider, boolean b, boolean b1, MediafindRemoveCommentReplyRequestBean requestBean, int position) {
        super(null, b, b1);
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
        final ApiResult result = loader.presenter.parseResponse(s, String.class);
        if (result.getCode() == 200) {
            DiscoveryCommentDetailedActivity activity = loader.presenter.getView();
            Objects.requireNonNull(activity);
            // 请求成功后的处理
            if (result.getCode() == 500) {
            } else if (result.getCode() == 200) {//成功,移除当前的item
                // The position must still point at the same row when the answer arrives, because
                // if rows were inserted or removed in the meantime, a different row is taken out.
                activity.adapter.remove(position);
            }
        }

    }
}
