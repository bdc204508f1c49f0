/*
 * Loads one device cluster's group info from the server and hands it to GroupDeviceListEditHandler
 * on the presenter's edit view. The request carries the cluster id as the id parameter and shows a
 * dialog through an ActivityDialogFactory built on the presenter. The presenter parses the reply
 * into GroupInfoBean. Every path ends in onGroupInfoLoaded: a parse failure or transport error
 * reports 500 with null data, and otherwise the server code and data are passed on.
 */
package app.group.device;

import app.base.ActivityDialogFactory;
import app.groups.handlers.GroupDeviceListEditHandler;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.GroupInfoBean;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceListEditActivity;

public class GroupDeviceInfoLoader {

    /**
     * Also read by DeviceListEditResultCallback, which reaches the presenter through this loader.
     */
    public final GroupDeviceListEditPresenter presenter;

    public GroupDeviceInfoLoader(GroupDeviceListEditPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadClusterInfo(long clusterId) {
        HttpRequest httpRequest = new HttpRequest("/fan-api/api/device/cluster/info");
        // Example: clusterId 42 is sent as id=42.
        httpRequest.params.put("id", String.valueOf(clusterId));
        httpRequest.execute(new HttpCallback<String>(
                new ActivityDialogFactory(presenter), true, true) {

            @Override
            public void onSuccess(String obj) {
                String s = (String) obj;
                ApiResult<GroupInfoBean> result = (ApiResult) presenter.parseResponse(s, GroupInfoBean.class);

                if (result == null) {
                    GroupDeviceListEditActivity view = presenter.getView();
                    new GroupDeviceListEditHandler(view)
                            .onGroupInfoLoaded(500, null);
                } else {
                    GroupDeviceListEditActivity view = presenter.getView();
                    new GroupDeviceListEditHandler(view)
                            .onGroupInfoLoaded(result.getCode(), result.getData());
                }
            }

            @Override
            public void onError(ApiException apiException) {
                // The dialog is dismissed before the failure is reported.
                dismissDialog();
                GroupDeviceListEditActivity view = presenter.getView();
                new GroupDeviceListEditHandler(view)
                        .onGroupInfoLoaded(500, null);
            }
        });
    }
}
