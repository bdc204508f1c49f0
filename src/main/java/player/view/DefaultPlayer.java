/*
 * Concrete subclass of PlayerBase that adds no fields or behaviour.
 */
package player.view;

public class DefaultPlayer extends PlayerBase {
}
