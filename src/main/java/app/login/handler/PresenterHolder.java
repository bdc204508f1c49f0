/*
 * Carries a LoginPresenter into callbacks, which use its parser, tag and view.
 */
package app.login.handler;

public class PresenterHolder {
    public final LoginPresenter presenter;

    public PresenterHolder(LoginPresenter presenter) {
        this.presenter = presenter;
    }
}
