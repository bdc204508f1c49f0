package app.ui.device.setup.creategroup;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.ifan.module.device.creategroup.GroupCreateRequestBean;

import app.http.callback.HttpCallback;
import message.MessageEvent;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * HTTP callback for the group creation result.
 *
 * On success shows a toast, sends an update message for every device in the
 * request, posts the group-added event and closes the activity; otherwise
 * shows a failure toast.
 */
public class GroupCreateCallback extends HttpCallback<String> {

    public final AddDeviceAction presenter;
    public final GroupCreateRequestBean requestBean;

    public GroupCreateCallback(AddDeviceAction action, DialogProvider provider, boolean cancelable, boolean autoDismiss, GroupCreateRequestBean bean) {
        super(provider, cancelable, autoDismiss);
        this.presenter = action;
        this.requestBean = bean;
    }

    @Override
    public void onError(ApiException e) {
        // On error only the dialog closes. No toast is shown and the activity stays open.
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        // The data is parsed as String, and only the code is read here.
        ApiResult obj = this.presenter.presenter.parseResponse(result, String.class);
        GroupCreateActivity activity = this.presenter.presenter.getView();
        switch (obj.getCode()) {
            case 200:
                ToastUtils.show(activity.getApplicationContext(), CommonUtils.getString2(R.string.group_add_success));
                List<Long> devices = requestBean.getDeviceId();
                // One message is sent per device ID, in request order. An empty ID list sends none
                // but still posts the event and closes the activity.
                for (Long deviceId : devices) {
                    // Tell each device it was added to a group
                    CommonUtils.sendMessageWithExtend(400, 429, deviceId, 0L, 1, "add");
                }
                // Event 604 is posted before finish(). On any code other than 200, neither the
                // event nor finish() happens, so the user stays on the page.
                EventBus.getDefault().post(new MessageEvent<>(604));
                activity.finish();
                break;
            default:
                ToastUtils.show(activity.getApplicationContext(), CommonUtils.getString2(R.string.group_add_fail));
                break;
        }
    }
}
