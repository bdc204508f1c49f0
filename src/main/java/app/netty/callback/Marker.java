package app.netty.callback;

/**
 * Told by SendResultListener whether a write went out.
 */
public interface Marker {

    /** Outcome of one write: true when the message was flushed to the channel. */
    void onMsgSend(boolean success);
}
