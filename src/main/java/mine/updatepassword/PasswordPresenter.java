/*
 * Presenter bound to MinePasswordUpdateActivity whose init does nothing, so behaviour comes from
 * BaseViewPresenter.
 */
package mine.updatepassword;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.mine.updatepassword.MinePasswordUpdateActivity;

public class PasswordPresenter extends BaseViewPresenter<MinePasswordUpdateActivity, Object, Object> {
    
    @Override
    public void init() {
    }
}
