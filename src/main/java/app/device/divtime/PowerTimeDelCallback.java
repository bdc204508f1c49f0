/*
 * Handles the server reply to deleting one power-time entry from a list screen. The callback
 * carries the row position it deletes and a PowerTimeListLoader, whose presenter parses the reply
 * and supplies the PowerTimeListActivity. On every outcome (a parsed reply, an unreadable reply or
 * a network error) it logs the result code and, when the activity has a request bean, sends the
 * same device message. Only a parsed reply with code 200 removes the row from the adapter.
 */
package app.device.divtime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;

public class PowerTimeDelCallback extends HttpCallback<String> {
    public final PowerTimeListLoader holder;
    public final int position;

    public PowerTimeDelCallback(PowerTimeListLoader holder, DialogProvider dialogProvider, boolean showDialog, boolean closedDialog, int position) {
        super(dialogProvider, showDialog, closedDialog);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(String t) {

        // A null result stands for an unreadable reply; it is logged as code 500 but, unlike a
        // parsed reply, never touches the adapter.
        ApiResult apiResult = holder.presenter.parseResponse(t, String.class);
        if (apiResult == null) {
            PowerTimeListActivity view = holder.presenter.getView();
            Logger2.d(view.TAG, "mediaTimeDelResult=" + 500 + ";pos=" + position);
            if (view.requestBean != null) {
                CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 1);
            }
        } else {
            PowerTimeListActivity view = holder.presenter.getView();
            Logger2.d(view.TAG, "mediaTimeDelResult=" + apiResult.getCode() + ";pos=" + position);
            if (view.requestBean != null) {
                CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 1);
            }
            if (view.powerTimeList == null || view.adapter == null) {
                return;
            }
            if (apiResult.getCode() == 200) {
                // The bound check keeps a stale position, such as 5 when the list now holds 3
                // rows, from reaching remove.
                if (position < view.adapter.mData.size()) {
                    view.adapter.remove(position);
                }
            }
        }
    }


    @Override
    public void onError(ApiException error) {
        // A network error is logged with code 500, the same as an unreadable reply, and leaves the
        // list as it is.
        dismissDialog();
        PowerTimeListActivity view = holder.presenter.getView();
        Logger2.d(view.TAG, "mediaTimeDelResult=" + 500 + ";pos=" + position);
        if (view.requestBean != null) {
            CommonUtils.sendMessage(300, 308, view.requestBean.getDeviceId(), 0, 1);
        }
    }


}
