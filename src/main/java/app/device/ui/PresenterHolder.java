/*
 * Carries an UpgradePresenter so VersionQueryCallback can reach the upgrade screen's view.
 */
package app.device.ui;

public class PresenterHolder {
    public final UpgradePresenter presenter;

    public PresenterHolder(UpgradePresenter presenter) {
        this.presenter = presenter;
    }
}
