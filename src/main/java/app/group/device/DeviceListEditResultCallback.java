/*
 * HTTP callback for a group device-list edit request. It parses the reply through the loader's
 * presenter and reports the outcome, with the devices the request covered, to
 * GroupDeviceListEditHandler.onDeleteResult on the presenter's view. An unparsable reply and a
 * transport error both report code 500, so the handler sees a single failure path.
 */
package app.group.device;

import app.groups.handlers.GroupDeviceListEditHandler;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;

import java.util.List;

public class DeviceListEditResultCallback
        extends HttpCallback<String> {

    public final GroupDeviceInfoLoader holder;
    public final List devices;

    public DeviceListEditResultCallback(GroupDeviceInfoLoader holder, DialogProvider dialogProvider, boolean showDialog, boolean showError, List devices) {
        super(dialogProvider, showDialog, showError);
        this.holder = holder;
        this.devices = devices;
    }

    @Override
    public void onSuccess(String obj) {
        String s = (String) obj;
        ApiResult<String> result = (ApiResult) holder.presenter.parseResponse(
                s, String.class);

        // Example: a null parse result becomes onDeleteResult(500, devices); otherwise the
        // server's code is passed through unchanged.
        if (result == null) {
            GroupDeviceListEditActivity view = holder.presenter.getView();
            new GroupDeviceListEditHandler(view)
                    .onDeleteResult(500, devices);
        } else {
            GroupDeviceListEditActivity view = holder.presenter.getView();
            new GroupDeviceListEditHandler(view)
                    .onDeleteResult(result.getCode(), devices);
        }
    }

    @Override
    public void onError(ApiException apiException) {
        // The error path dismisses the dialog before reporting to the handler.
        dismissDialog();
        GroupDeviceListEditActivity view = holder.presenter.getView();
        new GroupDeviceListEditHandler(view)
                .onDeleteResult(500, devices);
    }
}
