/*
 * Handles the server reply to a request that adds a box to the main screen. The raw body is parsed
 * through the helper's presenter, then one toast is chosen from the result code, and only a
 * success also posts event 602 on the default EventBus. An ApiException only calls dismissDialog
 * and shows no toast.
 */
package app.device.presenter;

import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.helper.ViewHelper;
import org.greenrobot.eventbus.EventBus;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;

public class DeviceAddBoxCallback extends HttpCallback<String> {
    /**
     * Gives access to the presenter, which this callback uses both to parse the body and to get
     * the MainActivity that toasts are shown on.
     */
    public final DeviceAddHelper helper;

    public DeviceAddBoxCallback(DeviceAddHelper helper, DialogProvider provider, boolean show,
                                boolean cancel) {
        super(provider, show, cancel);
        this.helper = helper;
    }

    @Override
    public void onSuccess(String s) {
        ApiResult<String> result = helper.presenter.parseResponse(s, String.class);
        MainActivity mainActivity = helper.presenter.getView();
        int code = result.getCode();
        // Codes 1201, 1710 and 1723 each have their own message. Any other code that is not 200
        // falls through to the generic failure toast.
        if (code == 200) {
            ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.main_add_box_success));
            // notify listeners that a box was added
            ViewHelper.postEvent(602, EventBus.getDefault());
        } else if (code == 1201) {
            ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.combin_already_occupy_tip));
        } else if (code == 1710) {
            ToastUtils.show(mainActivity, CommonUtils.getString2(
                    R.string.combin_authorization_or_password_error_tip));
        } else if (code == 1723) {
            ToastUtils.show(mainActivity, CommonUtils.getString2(
                    R.string.video_wall_box_already_add));
        } else {
            ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.main_add_box_fail));
        }
    }

    @Override
    public void onError(ApiException e) {
        // No message is shown here, so the user only sees the dialog close.
        dismissDialog();
    }
}
