package app.login.phone.presenter;

/**
 * Wraps a PhonePresenter so the phone callbacks can reach its view.
 */
public class PhonePresenterHolder {
    public final PhonePresenter presenter;

    public PhonePresenterHolder(PhonePresenter presenter) {
        this.presenter = presenter;
    }

}
