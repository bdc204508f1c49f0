/*
 * Wraps a LoginViewActivity in a final field and adds no behaviour of its own.
 */
package app.login.handler;

import com.belroria.ifan.module.login.LoginViewActivity;

public class LoginActivityHolder {
    public final LoginViewActivity activity;

    public LoginActivityHolder(LoginViewActivity activity) {
        this.activity = activity;
    }
}
