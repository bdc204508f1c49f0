/*
 * Presenter for LoginViewActivity with an empty init hook. Callbacks use its inherited parsing,
 * tag and view access.
 */
package app.login.handler;

import com.belroria.ifan.module.login.LoginViewActivity;

import app.base.BaseViewPresenter;

//控制器

public class LoginPresenter extends BaseViewPresenter<LoginViewActivity, Object, Object> {
    @Override
    public void init() {
    }
}
