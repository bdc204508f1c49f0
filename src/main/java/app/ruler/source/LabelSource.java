/*
 * Marker interface for label sources; it declares no methods.
 */
package app.ruler.source;

public interface LabelSource {
}
