/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.wall.model;

public interface WallMarker {
}
