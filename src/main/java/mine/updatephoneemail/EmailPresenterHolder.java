/*
 * Wraps an EmailPresenter in a final field for callbacks.
 */
package mine.updatephoneemail;

public class EmailPresenterHolder {
    public final EmailPresenter presenter;

    public EmailPresenterHolder(EmailPresenter presenter) {
        this.presenter = presenter;
    }
}
