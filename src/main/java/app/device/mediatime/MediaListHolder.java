/*
 * Carries the MediaListPresenter that MediaListCallback reads its view from.
 */
package app.device.mediatime;

public class MediaListHolder {

    public final MediaListPresenter presenter;

    public MediaListHolder(MediaListPresenter presenter) {
        this.presenter = presenter;
    }
}
