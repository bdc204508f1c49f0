/*
 * Holds the one listener that ResendTimer reads when it delivers timeout reports.
 */
package app.net;

import app.im.connect.ConnectionConfig;

public class MsgDispatcher {
    public ConnectionConfig listener;

    public void setOnEventListener(ConnectionConfig eventListener) {
        this.listener = eventListener;
    }


}
