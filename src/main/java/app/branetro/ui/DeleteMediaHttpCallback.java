/*
 * Handles the server reply to a media delete request. On code 200 it removes the captured row from
 * the activity's media adapter, and any other parsed result shows a delete-failed toast. A
 * transport error only dismisses the progress dialog, so the list stays as it was.
 */
package app.branetro.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.List;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.ToastUtils;
import app.util.CommonUtils;
import app.helper.ViewHelper;

public class DeleteMediaHttpCallback extends HttpCallback<String> {

    public final MediaListLoader loader;
    public final int position;

    public DeleteMediaHttpCallback(MediaListLoader loader, DialogProvider dialogProvider, boolean canCancel, boolean anim, int position) {
        super(dialogProvider, canCancel, anim);
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onError(final ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String t) {

        // The presenter parses the raw reply into an ApiResult; a null result counts as failure
        // and goes to the toast branch.
        ApiResult apiResult = loader.presenter.parseResponse((String) t, String.class);
        BraneTroActivity activity = loader.presenter.getView();
        if (apiResult != null && apiResult.getCode() == 200) {
            ViewHelper.logValue("mAdapterPosition=", position, activity.TAG);
            BaseQuickAdapter adapter = activity.mediaAdapter;
            if (adapter != null) {
                List data = adapter.mData;
                // The size check skips removal when the list has shrunk or been reloaded since the
                // dialog opened, e.g. position 5 with only 3 rows removes nothing.
                if (data != null && data.size() > position) {
                    activity.mediaAdapter.remove(position);
                }
            }
        } else {
            ToastUtils.show(activity, CommonUtils.getString2(R.string.video_del_fail));
        }
    }


}
