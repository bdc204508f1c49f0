/*
 * Removes one comment from the detail screen's comment list once the server reply parses with code
 * 200. The success path identifies the comment only by its data position in the activity's comment
 * adapter. An error closes any dialog and requires the activity to still be attached to the
 * presenter.
 */
package app.discover.detail.callback;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.bean.MediaFindCommentLikeBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.Objects;

public class CommentRefreshCallback extends HttpCallback<String> {

    public final MediaRepository requester;
    public final MediaFindCommentLikeBean likeBean;
    public final MediaCommentResultBean commentBean;
    /**
     * Data index of the comment to remove. It must still point at the same item when the reply
     * arrives, because any earlier insert or removal shifts it.
     */
    public final int position;

    public CommentRefreshCallback(MediaRepository requester, DialogProvider dialogProvider,
            boolean needShowDialog, boolean canClick, MediaFindCommentLikeBean likeBean, MediaCommentResultBean item, int p) {
        // Passes null instead of the given dialog provider, so the base callback gets no dialog
        // provider.
        super(null, needShowDialog, canClick);
        this.requester = requester;
        this.likeBean = likeBean;
        this.commentBean = item;
        this.position = p;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        DiscoveryDetailedActivity view = requester.presenter.getView();
        Objects.requireNonNull(view);
    }

    @Override
    public void onSuccess(String str) {
        ApiResult result = this.requester.presenter.parseResponse(str, String.class);
        if (result.getCode() == 200) {
            DiscoveryDetailedActivity view = this.requester.presenter.getView();
            Objects.requireNonNull(view);
            int p = this.position;
            int code = result.getCode();
            if (code != 500 && code == 200) {
                // The position is used as stored, so it has to match the adapter's current data
                // order.
                view.commandAdapter.remove(p);
            }
        }

    }
}
