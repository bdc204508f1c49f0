package app.netty.callback;

/**
 * Declares no methods. NettyClientHandler casts it to NettyStatusListener and never uses T.
 */
public interface ConnectionListener<T> {
}
