/*
 * Intended to be passed to a map's forEach. If several entries match, valueRef holds the key of
 * the last one visited; with no match, it keeps whatever value it had before.
 */
package app.ui.fanwalls.listeners;

import ftp.client.FtpClientManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * Map visitor that records the key whose value equals keyHolder.host.
 */
public final class MatchKeyConsumer implements BiConsumer {
    public final FtpClientManager keyHolder;
    public final AtomicReference valueRef;
    public MatchKeyConsumer(FtpClientManager keyHolder, AtomicReference valueRef) {
        this.keyHolder = keyHolder;
        this.valueRef = valueRef;
    }
    @Override
    public final void accept(Object first, Object second) {
        String mapKey = (String) first;
        // Both key and value must be Strings or the casts throw; a null value throws on equals.
        if (((String) second).equals(keyHolder.host)) {
            valueRef.set(mapKey);
        }
    }
}
