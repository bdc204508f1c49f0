/*
 * Handles the choice made in a password dialog and sends an accepted password as a text message
 * with codes 400 and 411. Only position 0 is acted on, and the text is read from the et_Name field
 * inside the given container.
 */
package app.standalone;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.point.StandAloneDeviceManagerFragment;

import app.log.Logger2;
import app.seltemex.alert.ItemCallback;
import im.websocket.CommunicationManager;
import app.util2.ToastUtils;
import app.util.CommonUtils;

public class PasswordDialogCallback implements ItemCallback {
    public final StandAloneDeviceManagerFragment fragment;
    public final ViewGroup container;

    public PasswordDialogCallback(StandAloneDeviceManagerFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public void onItemAction(Object item, int position) {
        Logger2.d(fragment.tag, "position=" + position);
        if (position == 0){
            String password = ((EditText) container.findViewById(R.id.et_Name)).getText().toString();
            // The checks run in order: an empty field gets the not-null toast, and a length
            // outside 6 to 12 inclusive gets the hint toast. For example, "abc12" is rejected,
            // while a 12-character password is sent.
            if (TextUtils.isEmpty(password))
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.password_not_null));
            else if (password.length() < 6 || password.length() > 12)
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.login_pwd_hint));
            else
                CommunicationManager.getInstance().sendTextMessage(400, 411, password);
        }
    }
}
