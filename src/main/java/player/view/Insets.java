/*
 * Four public int edge values with no behaviour, each defaulting to zero.
 */
package player.view;

public class Insets {
    public int bottom;
    public int left;
    public int right;
    public int top;
}
