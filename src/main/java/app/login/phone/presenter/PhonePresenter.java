/*
 * Raw-typed presenter whose model is a PhonePresenterDelegate bound back to it.
 */
package app.login.phone.presenter;

import app.base.BaseFragmentPresenter;
import app.base.BaseModel;

public class PhonePresenter extends BaseFragmentPresenter {
    @Override
    public BaseModel createModel() {
        return new PhonePresenterDelegate(this);
    }

}
