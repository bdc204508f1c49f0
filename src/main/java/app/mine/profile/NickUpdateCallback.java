/*
 * Handles the server reply to a nickname change. The raw response is parsed through the holder's
 * presenter. Code 200 shows a success toast and writes the new name into the activity's name item,
 * any other code shows a failure toast, and a reply that does not parse is ignored. On error it
 * only dismisses the dialog.
 */
package app.mine.profile;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.mine.MinePersonInfoActivity;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class NickUpdateCallback extends HttpCallback<String>
{
    public final NickUpdateHolder holder;
    /**
     * The nickname that was sent, written into the name item only after a 200 reply.
     */
    public final String name;

    public NickUpdateCallback(NickUpdateHolder holder, DialogProvider provider, boolean mAlertError, boolean mAlertMsg, String nickName) {
        super(provider, mAlertError, mAlertMsg);
        this.holder = holder;
        this.name = nickName;
    }

    @Override
    public void onSuccess(String model) {
        ApiResult result = holder.presenter.parseResponse(model, String.class);
        if(result != null) {
            // getView returns the activity that NickConfirmListener bound before sending the
            // request.
            MinePersonInfoActivity view = holder.presenter.getView();
            if(result.getCode() == 200) {
                ToastUtils.show(view, CommonUtils.getString2(R.string.mine_update_nick_success));
                view.nameItem.setDataStr(name);
            } else {
                ToastUtils.show(view, CommonUtils.getString2(R.string.mine_update_nick_fail));
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }
}
