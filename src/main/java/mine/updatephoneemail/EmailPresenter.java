/*
 * Presenter bound to MineUpdateEmailActivity whose init is empty, leaving behaviour to
 * BaseViewPresenter.
 */
package mine.updatephoneemail;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.mine.updatephoneemail.MineUpdateEmailActivity;

public class EmailPresenter extends BaseViewPresenter<MineUpdateEmailActivity, Object, Object> {
    
    @Override
    public void init() {
    }
}
