/*
 * Carries the MediaTimeDivPresenter that MediaTimeDivCallback uses to close the activity.
 */
package app.device.mediatime;

public class MediaTimeDivPresenterHolder {
    public final MediaTimeDivPresenter presenter;

    public MediaTimeDivPresenterHolder(MediaTimeDivPresenter presenter){
        this.presenter=presenter;
    }

}
