/*
 * Wraps a PhonePresenter in a final field for callbacks.
 */
package mine.updatephoneemail;

public class PhonePresenterHolder {
    public final PhonePresenter presenter;

    public PhonePresenterHolder(PhonePresenter presenter) {
        this.presenter = presenter;
    }
}
