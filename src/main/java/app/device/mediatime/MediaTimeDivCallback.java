/*
 * Finishes the add-media-time screen once the server answers. A reply of any content posts a
 * MessageEvent with code 213 on the default EventBus and then closes the activity. A network error
 * only dismisses the dialog and leaves the screen open.
 */
package app.device.mediatime;

import com.belroria.httplibrary.http.exception.ApiException;

import message.MessageEvent;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import org.greenrobot.eventbus.EventBus;

public class MediaTimeDivCallback extends HttpCallback<String> {
    public final MediaTimeDivPresenterHolder holder;

    public MediaTimeDivCallback(MediaTimeDivPresenterHolder holder, DialogProvider dialogProvider, boolean showDialog, boolean closedDialog) {
        super(dialogProvider, showDialog, closedDialog);
        this.holder = holder;
    }

    @Override
    public void onSuccess(String t) {
        EventBus.getDefault().post(new MessageEvent<>(213));
        holder.presenter.getView().finish();
    }

    @Override
    public void onError(ApiException error) {
        dismissDialog();
    }
}
