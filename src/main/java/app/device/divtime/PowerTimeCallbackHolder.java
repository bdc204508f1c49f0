/*
 * Carries the PowerTimePresenter from PowerTimeAddListener to PowerTimeAddCallback, which reads
 * its view.
 */
package app.device.divtime;

public class PowerTimeCallbackHolder {
    public final PowerTimePresenter presenter;
    public PowerTimeCallbackHolder(PowerTimePresenter presenter) {
        this.presenter=presenter;
    }
}
