package app.net.tcp;

/**
 * The wall events a TCP device link reports.
 */
public interface ClientCallback extends app.device.status.WallEvents {
}
