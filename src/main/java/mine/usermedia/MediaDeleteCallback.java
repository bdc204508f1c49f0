/*
 * Handles the reply to a media delete request. It parses the body through the loader's
 * MediaPresenter and removes the deleted row from the activity's adapter on code 200. Other codes
 * and a null result show a failure toast, and transport errors only dismiss the dialog.
 */
package mine.usermedia;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;

import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

import java.util.Objects;

public class MediaDeleteCallback extends HttpCallback<String> {

    public final MediaListLoader loader;
    public final int position;

    public MediaDeleteCallback(MediaListLoader loader, DialogProvider dialogProvider, boolean showLoading, boolean cancelable, int position) {
        super(dialogProvider, showLoading, cancelable);
        this.loader = loader;
        this.position= position;
    }

    @Override public void onSuccess(String response) {
        ApiResult apiResult = loader.presenter.parseResponse(response, String.class);
        MineUserMediaActivity activity = loader.presenter.getView();
        Objects.requireNonNull(activity);
        if (apiResult == null) {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.video_del_fail));
            return;
        }
        
        switch (apiResult.getCode()) {
            case 200:
                Logger2.d(activity.TAG, "mAdapterPosition=" + position);
                // The row is removed only if the adapter, its data and the index all exist; for
                // example, with 3 items and position 3, size 3 <= 3 skips removal.
                if (null == activity.mediaAdapter || null==activity.mediaAdapter.mData || activity.mediaAdapter.mData.size() <= position) break;
                // Removal uses the position captured when the delete started, so the list must not
                // have shifted since then.
                activity.mediaAdapter.remove(position);
                break;
            default://失败
                ToastUtils.show(activity, CommonUtils.getString2(R.string.video_del_fail));
                break;
        }
    }

    @Override public void onError(ApiException e) {
        dismissDialog();
    }
}
