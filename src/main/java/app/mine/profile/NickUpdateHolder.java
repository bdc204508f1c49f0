/*
 * Carries the presenter that the nickname update callback uses to parse the reply and reach its
 * view.
 */
package app.mine.profile;

public class NickUpdateHolder
{
    public final NickUpdatePresenter presenter;

    public NickUpdateHolder(NickUpdatePresenter presenter) {
        this.presenter = presenter;
    }
}
