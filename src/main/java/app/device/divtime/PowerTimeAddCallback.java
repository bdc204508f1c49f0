/*
 * Handles the reply to an add-time-period request. On success it posts a MessageEvent with code
 * 213 on the default EventBus and finishes the PowerTimeDivActivity that the holder's presenter
 * returns as its view. On error it only dismisses the progress dialog, so the screen stays open.
 */
package app.device.divtime;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.divtime.PowerTimeDivActivity;

import message.MessageEvent;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import org.greenrobot.eventbus.EventBus;

public class PowerTimeAddCallback extends HttpCallback<String> {
    public final PowerTimeCallbackHolder holder;

    public PowerTimeAddCallback(PowerTimeCallbackHolder holder, DialogProvider dialogProvider, boolean b, boolean b1) {
        super(dialogProvider, b, b1);
        this.holder=holder;
    }

    public void onError(ApiException e) {
        dismissDialog();
    }

    public void onSuccess(String response){
        PowerTimeDivActivity activity = holder.presenter.getView();
        EventBus.getDefault().post(new MessageEvent<>(213));
        activity.finish();
    }
}
