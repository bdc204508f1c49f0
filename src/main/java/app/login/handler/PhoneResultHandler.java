/*
 * Turns the integer result code of a phone request into a toast on the PhoneFragment's activity,
 * and finishes that activity only on code 200. The fragment's isShow flag picks the wording for
 * both success and the fallback failure: false gives the find-password messages and true gives the
 * register ones.
 */
package app.login.handler;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.login.PhoneFragment;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class PhoneResultHandler {
    public final PhoneFragment fragment;

    public PhoneResultHandler(PhoneFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(int code) {
        switch (code) {
            case 200:
                // For example, code 200 with isShow true shows register_success and then finishes
                // the activity.
                if (!fragment.isShow) {
                    ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.find_password_success));
                } else {
                    ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.register_success));
                }
                fragment.getActivity().finish();
                break;
            case 1000:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.verification_code_error));
                break;
            case 1100:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.account_not_exist));
                break;
            case 1003:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.phone_already_register));
                break;
            // Any code not listed above, such as 500, lands here as a generic failure and keeps
            // the screen open.
            default:
                if (!fragment.isShow) {
                    ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.find_password_fail));
                } else {
                    ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.register_fail));
                }
                break;
        }
    }
}
