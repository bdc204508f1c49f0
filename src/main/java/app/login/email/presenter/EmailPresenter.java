/*
 * Presenter for EmailFragment whose createModel supplies no model and returns null.
 */
package app.login.email.presenter;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

import com.belroria.ifan.module.login.EmailFragment;

public class EmailPresenter extends BaseFragmentPresenter<EmailFragment, BaseModel, Object> {
    @Override
    public BaseModel createModel() {
        return null;
    }

}
