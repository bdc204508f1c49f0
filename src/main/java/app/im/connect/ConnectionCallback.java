/*
 * Callbacks for the three connection outcomes: connected, disconnected and failed to connect.
 */
package app.im.connect;

public interface ConnectionCallback {
    void onDisconnected();

    void onConnectFailed();

    void onConnected();
}
