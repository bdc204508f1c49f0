package app.net.tcp;

/**
 * Declares no methods.
 */
public interface ClientCallback {
}
