/*
 * Reports the result of saving a media item's details to MediaDetailUpdateHandler on the group
 * media detail view. The item and its list position are passed along with the code. The reply is
 * parsed through the holder's presenter. A parse failure or a transport error reports 500;
 * otherwise the server code is passed through.
 */
package app.group.device;

import app.groups.handlers.MediaDetailUpdateHandler;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;

public class GroupMediaSaveCallback extends HttpCallback<String> {

    public final GroupMediaDetailHolder holder;
    public final MediaInfoBean mediaInfo;
    public final int position;

    public GroupMediaSaveCallback(GroupMediaDetailHolder holder, DialogProvider dialogProvider, boolean showDialog, boolean showError, MediaInfoBean mediaInfo, int position) {
        super(dialogProvider, showDialog, showError);
        this.holder = holder;
        this.mediaInfo = mediaInfo;
        // position is kept unchanged and handed back with every outcome, success or failure.
        this.position = position;
    }

    @Override
    public void onSuccess(String obj) {
        String s = (String) obj;
        ApiResult<String> result = (ApiResult) holder.presenter.parseResponse(
                s, String.class);

        if (result == null) {
            GroupMediaDetailActivity view = holder.presenter.getView();
            new MediaDetailUpdateHandler(view)
                    .onMediaInfoUpdated(500, mediaInfo, this.position);
        } else {
            GroupMediaDetailActivity view = holder.presenter.getView();
            new MediaDetailUpdateHandler(view)
                    .onMediaInfoUpdated(result.getCode(), mediaInfo, this.position);
        }
    }

    @Override
    public void onError(ApiException apiException) {
        // The dialog is dismissed before the failure code 500 is reported.
        dismissDialog();
        GroupMediaDetailActivity view = holder.presenter.getView();
        new MediaDetailUpdateHandler(view)
                .onMediaInfoUpdated(500, mediaInfo, this.position);
    }
}
