/*
 * Handles the reply to an add-box request for the group detail screen. The reply text is parsed
 * through the requester's presenter, and its result code picks one of four toasts shown on that
 * presenter's activity. A failed request only dismisses the progress dialog and shows no toast.
 */
package app.device.groupcombin;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;

import app.helper.ViewHelper;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import org.greenrobot.eventbus.EventBus;

public class AddBoxCallback extends HttpCallback<String> {
    /**
     * Its own presenter field supplies both parseResponse and the DeviceGroupDetailActivity used
     * as the toast context.
     */
    public final SnAddRequester presenter;

    public AddBoxCallback(SnAddRequester presenter,DialogProvider provider, boolean hasError, boolean isShowDialog) {
        super(provider, hasError, isShowDialog);
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String data) {
        ApiResult apiResult = presenter.presenter.parseResponse(data, String.class);
            DeviceGroupDetailActivity context = presenter.presenter.getView();
            switch (apiResult.getCode()) {
                case 200:
                // Codes 200 and 1723 are both treated as success, so either one shows the success
                // toast and posts event 602 on the default EventBus.
                case 1723:
                    /**添加成功*/
                    ToastUtils.show(context, CommonUtils.getString2(R.string.main_add_box_success));
                    /**同步组合设备*/
                    ViewHelper.postEvent(602, EventBus.getDefault());
                    break;
                case 1201:
                    /**格式错误或者盒子被占用*/
                    ToastUtils.show(context, CommonUtils.getString2(R.string.combin_already_occupy_tip));
                    break;
                case 1710:
                    /**授权失败*/
                    ToastUtils.show(context, CommonUtils.getString2(R.string.combin_authorization_or_password_error_tip));
                    break;
                // Any code not listed above, such as 500, falls through to the generic failure
                // toast.
                default:
                    /**添加失败*/
                    ToastUtils.show(context, CommonUtils.getString2(R.string.main_add_box_fail));
                    break;
            }
    }
}
