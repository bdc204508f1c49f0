/*
 * Receives an Integer result and does nothing with it; the fragment passed in is not kept.
 */
package app.group.local;

import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;

import io.reactivex.functions.Consumer;

public class IntegerResultConsumer implements Consumer<Integer> {
    public IntegerResultConsumer(GroupLocalMediaFragment fragment) {
    }
    @Override
    public void accept(Integer integer) throws Exception {
    }
}
