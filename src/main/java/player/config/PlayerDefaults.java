package player.config;

import player.manager.PlayerManager;

import java.util.Objects;

public final class PlayerDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Objects.requireNonNull(PlayerManager.getInstance());
    }
}
