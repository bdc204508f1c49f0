/*
 * Applies a successful like to one reply row. When the presenter parses a 200 answer, the reply
 * bean is marked liked and its count goes up by one. The bean is then written back into the
 * adapter's data at index, and that row is redrawn with the header count added to its position.
 * CommentItemClickListener builds this callback with the constant 2 as position and the clicked
 * adapter position as index, and position is not read here.
 */
package app.discover.comment;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;

import java.util.Objects;

public class ReplyLikeAddCallback extends HttpCallback<String> {
    public final CommentReplyLoader loader;
    public final int position;
    public final MediaCommentReplyResultBean replyBean;
    public final int index;

    public ReplyLikeAddCallback(CommentReplyLoader loader, DialogProvider dialogProvider, boolean b, boolean b1, int position, MediaCommentReplyResultBean replyBean, int index) {
        super(null, b, b1);
        this.loader = loader;
        this.position = position;
        this.replyBean = replyBean;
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
            replyBean.setIsLike(1);
            // The count is a long here, hence the 1L.
            replyBean.setLikeCount(replyBean.getLikeCount()+1L);

            // From here on the code throws NullPointerException if the view is gone, after the
            // bean has already changed. Writing at index throws IndexOutOfBoundsException if mData
            // has shrunk since the click.
            DiscoveryCommentDetailedActivity activity = loader.presenter.getView();
            Objects.requireNonNull(activity);
            // 请求成功后的处理
            if (result.getCode() == 500) {//失败！

            }else if (result.getCode() == 200) {//成功
                // 局部刷新adapter
                // 计算出来的位置，只是对于当前的界面，所以对于整个数据集来讲，需要加上HeaderView的数量
                int itemPosition = index ;
                // 刷新这个Item的ui
                activity.adapter.mData.set(itemPosition, replyBean);
                // The data list is written at index as is, while the notified position is index
                // plus adapter.getHeaderLayoutCount(). For example, getHeaderLayoutCount() of 1 and index 3 notifies position 4.
                activity.adapter.notifyItemChanged(activity.adapter.getHeaderLayoutCount() + itemPosition);
            }
        }
    }
}
