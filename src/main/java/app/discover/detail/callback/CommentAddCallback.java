/*
 * Handles the server reply after a comment is posted on the media detail screen. When the parsed
 * reply code is 200, it resets the activity's shared comment request and starts a fresh comment
 * load through a new MediaRepository. It then clears the comment input box. An error closes the
 * progress dialog and requires the activity to still be attached to the presenter.
 */
package app.discover.detail.callback;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommendAddRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.Objects;

public class CommentAddCallback extends HttpCallback<String> {

    /**
     * Gives access to the presenter, which parses the reply and returns the detail activity.
     */
    public final MediaRepository requester;
    public final MediaCommendAddRequestBean addBean;

    public CommentAddCallback(MediaRepository requester, DialogProvider dialogProvider,
            boolean needShowDialog, boolean canClick, MediaCommendAddRequestBean item) {
        // Unlike the other comment callbacks, this one passes the given dialog provider on to the
        // base callback.
        super(dialogProvider, needShowDialog, canClick);
        this.requester = requester;
        this.addBean = item;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        DiscoveryDetailedActivity view = requester.presenter.getView();
        // Throws NullPointerException if the activity is no longer attached to the presenter.
        Objects.requireNonNull(view);
    }

    @Override
    public void onSuccess(String str) {
        ApiResult result = requester.presenter.parseResponse(str, MediaCommentResultBean.class);
        if (result.getCode() == 200) {
            DiscoveryDetailedActivity view = requester.presenter.getView();
            Objects.requireNonNull(view);
            int code = result.getCode();
            if (code != 500 && code == 200) {
                // Reload the comment list from the first page
                view.commentRequest.setPage(1);
                // Clearing the search and fixing the size at 20 makes the reload a plain first
                // page, whatever paging state the request held before.
                view.commentRequest.setSearch("");
                view.commentRequest.setSize(20);
                // A new repository is built for each reload and shares only the view's presenter.
                MediaRepository r = new MediaRepository(view.getPresenter());
                r.loadComments(view.commentRequest);
                // The input is cleared only on this success path, so an error or a non-200 reply
                // leaves the typed text in place.
                view.commentEdit.setText("");
            }
        }
    }
}
