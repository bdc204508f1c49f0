/*
 * Class initialisation sets defaultValue to 0 and requires VideoViewManager.instance() to be
 * non-null.
 */
package player.config;

import xyz.doikki.videoplayer.player.VideoViewManager;

import java.util.Objects;

public final class PlayerDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Objects.requireNonNull(VideoViewManager.instance());
    }
}
