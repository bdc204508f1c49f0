package app.login.email.presenter;

/**
 * Wraps an EmailPresenter so the email callbacks can reach its view.
 */
public class EmailPresenterHolder {
    public final EmailPresenter presenter;

    public EmailPresenterHolder(EmailPresenter presenter) {
        this.presenter = presenter;
    }

}
