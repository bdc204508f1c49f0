/*
 * Rx consumer that casts each item to ActionHolder and runs apply2 on the holder's own value,
 * discarding the result.
 */
package app.rx.action;

import app.rx.action.holder.ActionHolder;

import io.reactivex.functions.Consumer;

public final class ActionConsumer implements Consumer {
    @Override
    public void accept(Object o) throws Exception {
        ActionHolder action = (ActionHolder) o;
        action.apply2(action.value);
    }
}
