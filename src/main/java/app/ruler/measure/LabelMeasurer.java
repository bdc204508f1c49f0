/*
 * Marker interface for label measurers; it declares no methods.
 */
package app.ruler.measure;

public interface LabelMeasurer {
}
