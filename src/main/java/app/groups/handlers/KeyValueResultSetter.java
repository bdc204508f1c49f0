/*
 * A BiConsumer for String key-value pairs, such as Map.forEach. When a value equals item.host, its
 * key is written into the shared AtomicReference. With several matches the last one visited wins;
 * with none, the reference keeps its prior value.
 */
package app.groups.handlers;

import ftp.client.FtpClientManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

/**
 * Stores the key whose value equals the item's host.
 */
public final class KeyValueResultSetter implements BiConsumer {
    public final FtpClientManager item;
    public final AtomicReference result;

    @Override
    public final void accept(Object keyObject, Object valueObject) {
        FtpClientManager item = this.item;
        AtomicReference result = this.result;
        String key = (String) keyObject;
        String value = (String) valueObject;
        if (value.equals(item.host)) {
            result.set(key);
        }
    }

    public KeyValueResultSetter(FtpClientManager item, AtomicReference result) {
        this.item = item;
        this.result = result;
    }
}
