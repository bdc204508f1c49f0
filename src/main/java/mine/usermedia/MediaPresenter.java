/*
 * Presenter bound to MineUserMediaActivity whose init is empty, leaving behaviour to
 * BaseViewPresenter.
 */
package mine.usermedia;

import app.base.BaseViewPresenter;

import com.belroria.ifan.module.mine.usermodel.MineUserMediaActivity;

public class MediaPresenter extends BaseViewPresenter<MineUserMediaActivity, Object, Object> {
    
    @Override
    public void init() {
        
    }
}
