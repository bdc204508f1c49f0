/*
 * Applies a server-confirmed like on one comment to the local list. On a parsed reply code of 200,
 * it sets the comment bean's like flag to 1 and adds one to its like count. It then stores the
 * bean back at its data position in the activity's comment adapter and redraws that row. The
 * redraw index adds the adapter's header count, because data positions and adapter rows differ by
 * the number of header rows.
 */
package app.discover.detail.callback;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;
import com.belroria.ifan.module.discover.list.MediaCommandAdapter;

import java.util.Objects;

public class CommentLikeCallback extends HttpCallback<String> {

    public final MediaRepository requester;
    public final MediaCommentResultBean commentBean;
    /**
     * Index into the adapter's data list, not counting header rows.
     */
    public final int position;

    public CommentLikeCallback(MediaRepository requester, DialogProvider dialogProvider,
            boolean needShowDialog, boolean canClick, MediaCommentResultBean item, int p) {
        // Passes null instead of the given dialog provider, so the base callback gets no dialog
        // provider.
        super(null, needShowDialog, canClick);
        this.requester = requester;
        this.commentBean = item;
        this.position = p;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        DiscoveryDetailedActivity view = this.requester.presenter.getView();
        Objects.requireNonNull(view);
    }

    @Override
    public void onSuccess(String str) {
        ApiResult result = this.requester.presenter.parseResponse(str, String.class);
        if (result.getCode() == 200) {
            this.commentBean.setIsLike(1);
            // The count changes only on a 200 reply; for example, 4 becomes 5.
            this.commentBean.setLikeCount(this.commentBean.getLikeCount() + 1);
            DiscoveryDetailedActivity view = this.requester.presenter.getView();
            Objects.requireNonNull(view);
            int code = result.getCode();
            int p = this.position;
            if (code != 500 && code == 200) {
                MediaCommandAdapter adapter = view.commandAdapter;
                adapter.mData.set(p, commentBean);
                // Example: with one header row and p = 2, adapter row 3 is redrawn.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + p);
            }
        }

    }
}
