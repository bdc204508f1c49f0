/*
 * Handles the button chosen in the delete-comment dialog for one row. Only button index 0 acts: it
 * posts the comment's id to the remove-comment endpoint and hands the result to
 * CommentRefreshCallback with the row position. Any other index does nothing. The comment is read
 * from the adapter when the button is pressed, so position must still point at the same row by
 * then.
 */
package app.discover.detail.callback;

import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.seltemex.alert.ItemCallback;
import app.util2.GsonUtils;
import app.http.request.HttpRequest2;

public class DeleteCommentDialogListener implements ItemCallback {
    public final DiscoveryDetailedActivity activity;
    public final BaseQuickAdapter adapter;
    public final int position;

    public DeleteCommentDialogListener(DiscoveryDetailedActivity activity, BaseQuickAdapter adapter, int position) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemAction(Object bean, int pos) {
        if(pos == 0){
            Object data = adapter.mData.get(position);
            MediaCommentResultBean commentBean = (MediaCommentResultBean)data;
            // The like-request bean is reused as the delete body, and only its commentId is set.
            MediaFindCommentLikeBean likeBean = new MediaFindCommentLikeBean();
            likeBean.setCommentId(commentBean.getId());
            DetailedPresenter presenter = activity.getPresenter();
            MediaRepository repository = new MediaRepository(presenter);
            HttpRequest2 request = new HttpRequest2("/fan-api/api/media/find/findRemoveComment");
            request.body = GsonUtils.toJson(likeBean);
            // The callback receives both the request bean and the comment along with the position,
            // so it can relate the response to that row.
            request.execute(new CommentRefreshCallback(repository, null, false, false, likeBean, commentBean, position));
        }
    }

}
