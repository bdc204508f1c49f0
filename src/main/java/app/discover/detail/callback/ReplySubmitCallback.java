/*
 * Handles the response to sending a reply. On code 200 it calls CommentReplySubmitter with 200,
 * which appends the reply to the row at position. A transport error dismisses the dialog and calls
 * it with 500, which leaves the row, replyTarget and the typed text unchanged. Other server codes
 * call nothing.
 */
package app.discover.detail.callback;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.MediaCommendAddReplyRequestBean;
import com.belroria.ifan.module.discover.bean.MediaCommentResultBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import java.util.Objects;

import app.ui.dialog.DialogProvider;
import app.http.callback.HttpCallback;

public class ReplySubmitCallback extends HttpCallback<String> {

    public final MediaRepository repository;
    public final MediaCommendAddReplyRequestBean request;
    public final int position;

    public ReplySubmitCallback(MediaRepository repository, DialogProvider dialogProvider, boolean showDialog, boolean cancelable, MediaCommendAddReplyRequestBean request, int position) {
        // This callback passes the given dialogProvider on to the base class with the caller's
        // flags.
        super(dialogProvider, showDialog,cancelable);
        this.repository = repository;
        this.request = request;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        ApiResult<MediaCommentResultBean> result = repository.presenter.parseResponse(response, MediaCommentResultBean.class);
        if (result.getCode() == 200) {
            DiscoveryDetailedActivity activity = repository.presenter.getView();
            Objects.requireNonNull(activity);
            new CommentReplySubmitter(activity).submitReply(request, result.getCode(), position);
        }
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        DiscoveryDetailedActivity view = repository.presenter.getView();
        Objects.requireNonNull(view);
        new CommentReplySubmitter(view).submitReply(request, 500, position);
    }

}
