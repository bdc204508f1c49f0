/*
 * Presenter bound to MineUpdatePhoneVerificationActivity whose init is empty; behaviour comes from
 * BaseViewPresenter.
 */
package mine.updatephoneemail;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.mine.updatephoneemail.MineUpdatePhoneVerificationActivity;

public class PhonePresenter extends BaseViewPresenter<MineUpdatePhoneVerificationActivity, Object, Object> {
    
    @Override
    public void init() {
    }
}
