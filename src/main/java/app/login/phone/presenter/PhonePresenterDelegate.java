/*
 * Model for PhonePresenter that only passes the presenter to BaseModel.
 */
package app.login.phone.presenter;

import app.base.BaseModel;

public class PhonePresenterDelegate extends BaseModel<PhonePresenter, Object> {

    public PhonePresenterDelegate(PhonePresenter presenter) {
        super(presenter);
    }
}
