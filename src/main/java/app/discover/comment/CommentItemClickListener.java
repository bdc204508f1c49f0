/*
 * Routes child-view clicks in the reply list adapter. The delete icon opens the activity's delete
 * dialog. The like icon or the like count toggles the like on the clicked reply: the reply's
 * isLike flag picks the unlike or like endpoint, and a JSON body with the comment id, media id and
 * type 2 is posted. The reply and its position go to a callback that updates the row when the
 * server answers.
 */
package app.discover.comment;

import android.view.View;

import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util2.GsonUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.discover.bean.MediaCommentReplyResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.comment.DiscoveryCommentDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class CommentItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DiscoveryCommentDetailedActivity activity;

    public CommentItemClickListener(DiscoveryCommentDetailedActivity activity) {
        this.activity = activity;
    }

    //adapter 内部子view事件的点击监听
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.d(activity.TAG, "adapterItemViewClick:" + position);
        switch (view.getId()) {
            case R.id.iv_media_del://删除
                activity.showDeleteDialog(position, adapter);
                break;
            case R.id.iv_media_good://点赞
            case R.id.tv_media_good://点赞数量
                // The position is used directly as an index into adapter.mData, and the same value
                // becomes the callback's index argument, with the constant 2 passed as its
                // position.
                MediaCommentReplyResultBean replyBean = (MediaCommentReplyResultBean) adapter.mData.get(position);
                //请求点赞或取消接口
                final MediaFindCommentLikeBean findCommentLikeBean = new MediaFindCommentLikeBean();
                findCommentLikeBean.setCommentId(replyBean.getId());
                findCommentLikeBean.setMediaId(replyBean.getFileId());
                findCommentLikeBean.setType(2);
                // Only isLike equal to 1 counts as liked, so any other value sends a like request.
                if (replyBean.getIsLike()==1){//取消
                    CommentReplyLoader loader = new CommentReplyLoader(activity.getPresenter());
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/findCommentUnLike");
                    request.body = GsonUtils.toJson(findCommentLikeBean);
                    request.execute(new ReplyLikeRemoveCallback(loader, null, false, false, 2, replyBean, position));
                }else {
                    CommentReplyLoader loader = new CommentReplyLoader(activity.getPresenter());
                    HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/findCommentLike");
                    request.body = GsonUtils.toJson(findCommentLikeBean);
                    request.execute(new ReplyLikeAddCallback(loader, null, false, false , 2, replyBean, position));
                }
                break;
        }
    }
}
