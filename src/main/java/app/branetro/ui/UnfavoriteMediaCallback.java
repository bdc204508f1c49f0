/*
 * Handles the reply to an unfavorite request and removes the captured row from the favorites list
 * when the server answers 200. The reply is parsed directly with GsonUtils instead of through the
 * presenter. The request bean is kept on the callback next to the row position.
 */
package app.branetro.ui;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.discover.bean.CollectMeidaRequestBean;
import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.util.List;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.helper.ViewHelper;

public class UnfavoriteMediaCallback extends HttpCallback<String> {

    public final MediaListLoader loader;
    public final int position;
    public final CollectMeidaRequestBean requestBean;

    public UnfavoriteMediaCallback(MediaListLoader loader, DialogProvider dialogProvider, boolean canCancel, boolean anim, int position, CollectMeidaRequestBean requestBean) {
        super(null, canCancel, anim);
        this.loader = loader;
        this.position = position;
        this.requestBean = requestBean;
    }

    @Override
    public void onError(final ApiException e) {
        // On an error it only dismisses the dialog, and the row stays in the list.
        dismissDialog();
        loader.presenter.getView();
    }

    @Override
    public void onSuccess(String t) {

        // A null parse result, or any code other than 200, skips everything below.
        ApiResult apiResult = GsonUtils.fromJson(t, ApiResult.class);
        // Codes other than 200 and an empty reply leave the list unchanged and show no toast.
        if (apiResult != null && apiResult.getCode() == 200) {
            BraneTroActivity activity = loader.presenter.getView();
            if (apiResult.getCode() == 200) {
                ViewHelper.logValue("mAdapterPosition=", position, activity.TAG);
                BaseQuickAdapter adapter = activity.mediaAdapter;
                if (adapter != null) {
                    List data = adapter.mData;
                    // As in the delete path, a stale position is skipped, e.g. position 4 with 4
                    // rows removes nothing.
                    if (data != null && data.size() > position) {
                        activity.mediaAdapter.remove(position);
                    }
                }
            }
        }

    }
}
