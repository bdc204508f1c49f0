package app.netty.callback;

/**
 * Connection state callback of NettyTcpClient2. NettyClientHandler casts it to NettyStatusListener and never uses T.
 */
public interface ConnectionListener<T> {

    /**
     * Connection state of the channel tagged connectId: 1 connected, 0 closed or failed, -1 error.
     */
    void onStatus(int status, long connectId);
}
