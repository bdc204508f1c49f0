/*
 * Applies a successful unlike to the top-level comment shown by the detail activity. Once the
 * presenter parses a 200 answer, the bean's like flag is cleared, its like count drops by one, and
 * the activity's count text and like icon are redrawn. Errors only dismiss the dialog and require
 * that the presenter still has a view. The position and index fields are kept, but neither method
 * uses them.
 */
package app.discover.comment;

import android.view.View;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

public class CommentLikeRemoveCallback extends HttpCallback<String> {
    public final CommentReplyLoader loader;
    public final int position;
    public final MediaCommentResultBean commentBean;
    public final int index;

    public CommentLikeRemoveCallback(CommentReplyLoader loader, DialogProvider dialogProvider, boolean b, boolean b1, int position, MediaCommentResultBean commentBean, int index) {
        super(null, b, b1);
        this.loader = loader;
        this.position = position;
        this.commentBean = commentBean;
        this.index = index;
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
            commentBean.setIsLike(0);
            commentBean.setLikeCount(commentBean.getLikeCount()-1);
            DiscoveryCommentDetailedActivity activity = loader.presenter.getView();
            // Throws NullPointerException if the view is gone, after the bean has already been
            // changed.
            Objects.requireNonNull(activity);
            // 请求成功后的处理
            if (result.getCode() == 500) {//失败！

            }else if (result.getCode() == 200) {//成功
                activity.goodCountView.setVisibility(View.VISIBLE);
                // After the decrement, a count of 1 becomes 0 and is shown as an empty string,
                // because only positive counts are written as digits.
                activity.goodCountView.setText(commentBean.getLikeCount() > 0 ? String.valueOf(commentBean.getLikeCount()) : "");
                if (commentBean.getIsLike() == 1) {
                    activity.goodImage.setSelected(true);
                }else {
                    activity.goodImage.setSelected(false);
                }
            }
        }
    }
}
