/*
 * Wraps a PasswordPresenter in a final field for callbacks.
 */
package mine.updatepassword;

public class PasswordPresenterHolder {
    public final PasswordPresenter presenter;

    public PasswordPresenterHolder(PasswordPresenter presenter) {
        this.presenter = presenter;
    }
}
