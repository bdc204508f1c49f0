/*
 * Handles the reply to an email change request. It parses the body through the held EmailPresenter
 * and maps the result code to a toast on the view activity. On success it also broadcasts the new
 * email over EventBus and closes the activity. Transport errors only dismiss the loading dialog
 * and show no toast.
 */
package mine.updatephoneemail;

import message.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import app.util2.ToastUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.updatephoneemail.MineUpdateEmailActivity;

import java.util.Objects;

import app.util.CommonUtils;

public class EmailUpdateCallback extends HttpCallback<String> {

    public final EmailPresenterHolder presenter;

    public EmailUpdateCallback(EmailPresenterHolder presenter, DialogProvider dialogProvider, boolean showLoading, boolean cancelable) {
        super(dialogProvider, showLoading, cancelable);
        this.presenter = presenter;
    }

    @Override public void onSuccess(String response) {
        // Uses the presenter's parseResponse, so a null result is handled in the branch below.
        ApiResult apiResult = presenter.presenter.parseResponse(response, String.class);
        if (apiResult == null) {
            MineUpdateEmailActivity activity = presenter.presenter.getView();
            // Throws NullPointerException if the view is gone; both branches need the activity for
            // the toast context.
            Objects.requireNonNull(activity);
            
            ToastUtils.show(activity, CommonUtils.getString2(R.string.update_email_fail));
        }
        else {
            MineUpdateEmailActivity activity = presenter.presenter.getView();
            Objects.requireNonNull(activity);
            
            // Codes 1002 and 1000 get their own messages, and any code besides these and 200 falls
            // back to the update failure toast.
            switch (apiResult.getCode()) {
                case 200:
                    // The entered email is read from emailItem and posted as event 256 before
                    // finish(), while the activity and its field are still in place.
                    EventBus.getDefault().post(new MessageEvent<>(256, activity.emailItem.getEditStr()));
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.update_email_success));
                    activity.finish();
                    break;
                case 1002:
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.email_already_register));
                    break;
                case 1000:
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.verification_code_error));
                    break;
                default://失败
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.update_email_fail));
                    break;
                
            }
        }
    }

    @Override public void onError(ApiException e) {
        dismissDialog();
    }
}
