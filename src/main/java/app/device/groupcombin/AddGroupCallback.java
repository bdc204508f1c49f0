/*
 * Handles the reply to an add-group request from the group device list fragment. On code 200 it
 * shows a success toast and reloads the group's cluster info, which GroupInfoPresenter passes to
 * GroupDeviceListUpdater to refresh the list. Any other code, or a failed request, shows the
 * add-failure toast.
 */
package app.device.groupcombin;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDeviceListFragment;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

public class AddGroupCallback extends HttpCallback<String> {

    public final GroupInfoPresenter presenter;

    public AddGroupCallback(GroupInfoPresenter presenter, DialogProvider provider, boolean hasError, boolean isShowDialog) {
        super(provider, hasError, isShowDialog);
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        // The presenter's view is cast to DeviceGroupDeviceListFragment, so this callback must
        // only be used with that fragment.
        DeviceGroupDeviceListFragment view = (DeviceGroupDeviceListFragment) presenter.view.getView();
        ToastUtils.show(view.getActivity(), CommonUtils.getString2(R.string.group_add_fail));
    }

    @Override
    public void onSuccess(String data) {
        ApiResult<MainDeviceInfobean> apiResult = presenter.view.parseResponse(data, MainDeviceInfobean.class);
        DeviceGroupDeviceListFragment view = (DeviceGroupDeviceListFragment) presenter.view.getView();

        if (apiResult.getCode() == 200) {
            ToastUtils.show(view.getActivity(), CommonUtils.getString2(R.string.group_add_success));
            // A new GroupInfoPresenter is built from the fragment's createPresenter() and asked to
            // reload the group whose id comes from groupItem.
            new GroupInfoPresenter(view.createPresenter()).loadClusterInfo(view.groupItem.getId());
        } else {
            ToastUtils.show(view.getActivity(), CommonUtils.getString2(R.string.group_add_fail));
        }
    }
}
