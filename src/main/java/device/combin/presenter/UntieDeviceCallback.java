/*
 * Handles the server's answer to unbinding a device. A 200 code removes the item at the stored
 * position from the adapter, any other code shows the untie failure toast, and a request error
 * only closes the dialog. The fragment is reached through the requester's presenter.
 */
package device.combin.presenter;

import app.helper.ViewHelper;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.List;
import java.util.Objects;

public class UntieDeviceCallback extends HttpCallback<String> {
    public final DeviceSpliceListRequester presenter;
    /**
     * Adapter position of the item to remove, fixed when the request is made.
     */
    public final int position;

    public UntieDeviceCallback(DeviceSpliceListRequester presenter, DialogProvider dialogFactory, boolean showProgress, boolean retry, int position) {
        super(dialogFactory, showProgress, retry);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onError(ApiException error) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String obj) {
        String json = (String) obj;
        ApiResult<String> result = presenter.presenter.parseResponse(json, String.class);

        CombinFragment fragment = (CombinFragment) presenter.presenter.getView();
        Objects.requireNonNull(fragment);
        if (result.getCode() == 200) {
            ViewHelper.logValue("mAdapterPosition=", position, fragment.tag);
            List<MainDeviceInfobean> dataList = fragment.dataList;
            // Skips removal when the list has shrunk below the position, e.g. position 5 with 5
            // items after a refresh.
            if (dataList != null && dataList.size() > position) {
                fragment.adapter.remove(position);
            }
        } else {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.devices_untie_fail));
        }
    }
}
