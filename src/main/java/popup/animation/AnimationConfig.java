/*
 * Holds the enter and exit durations as public mutable fields, each 500 by default.
 */
package popup.animation;

public class AnimationConfig {
    public long enterDuration = 500;
    public long exitDuration = 500;
}
