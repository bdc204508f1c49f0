package app.netty.callback;

/**
 * Declares no methods; implementing it adds nothing beyond the type itself.
 */
public interface Marker {
}
