/*
 * Abstract base type with no members; DefaultPlayer extends it unchanged.
 */
package player.view;

public abstract class PlayerBase {
}
