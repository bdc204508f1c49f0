/*
 * Holds the media detail presenter for the callbacks that need its parsing and its view.
 */
package app.group.device;

public class GroupMediaDetailHolder {

    public final GroupMediaDetailPresenter presenter;

    public GroupMediaDetailHolder(GroupMediaDetailPresenter presenter) {
        this.presenter = presenter;
    }
}
