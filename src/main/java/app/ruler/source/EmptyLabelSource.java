/*
 * Label source with no members, used as the renderer's default.
 */
package app.ruler.source;

public final class EmptyLabelSource implements LabelSource {
}
