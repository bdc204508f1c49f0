/*
 * A Runnable that copies the owner activity's content, as a string, into its protocolText view.
 * Because it writes to a view, it must run on the main thread.
 */
package app.login.handler;

import com.belroria.ifan.module.login.UserProtocolActivity;

public class ProtocolTextUpdater implements Runnable {
    public final UserProtocolActivity.ProtocolTextOwner owner;

    public ProtocolTextUpdater(UserProtocolActivity.ProtocolTextOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.protocolText.setText(owner.activity.content.toString());
    }
}
