/*
 * Handles the buttons of the nickname edit dialog. On confirm it reads the trimmed text from the
 * dialog's container, refuses an empty value with a toast, and otherwise posts the new nickname as
 * JSON to the update-nick endpoint. A new NickUpdatePresenter bound to the activity is wrapped in
 * a NickUpdateHolder. This lets NickUpdateCallback reach the activity when the response arrives.
 */
package app.mine.profile;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.MinePersonInfoActivity;
import com.belroria.ifan.module.mine.UpdatePersonInfoNickBean;

import app.base.ActivityDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.http.request.HttpRequest2;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

public class NickConfirmListener implements ItemCallback
{
    public final MinePersonInfoActivity activity;
    public final ViewGroup container;

    public NickConfirmListener(MinePersonInfoActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onItemAction(Object position, int value) {
        // 0 is the confirm button
        if(value == 0) {
            EditText editText = (EditText) this.container.findViewById(R.id.etName);
            // Trimming means a name made only of spaces counts as empty and is refused.
            String text = editText.getText().toString().trim();
            if(TextUtils.isEmpty(text)) {
                ToastUtils.show(this.activity.getApplicationContext(), CommonUtils.getString2(R.string.nick_not_null));
                return;
            }

            NickUpdatePresenter presenter = new NickUpdatePresenter();
            // The presenter has to be bound here, before the request runs, because the callback
            // calls getView on it to reach the activity.
            presenter.bindView(activity);
            NickUpdateHolder holder = new NickUpdateHolder(presenter);

            // update to server
            if(!TextUtils.isEmpty(text)) {
                HttpRequest2 httpRequest2 = new HttpRequest2("/fan-api/api/user/updateNick");
                httpRequest2.body = GsonUtils.toJson(new UpdatePersonInfoNickBean(text));
                // The callback keeps the sent text so it can show it on success. The two true
                // flags go to the HttpCallback base as mAlertError and mAlertMsg.
                NickUpdateCallback callback = new NickUpdateCallback(holder, new ActivityDialogFactory(holder.presenter), true, true, text);
                httpRequest2.execute(callback);
            }
        }
    }
}
