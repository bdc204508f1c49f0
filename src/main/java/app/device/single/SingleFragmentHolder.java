/*
 * Holds a final reference to one SingleFragment, which is handed to the delayed tasks started
 * after an unbind.
 */
package app.device.single;

import com.belroria.ifan.module.device.devicesingle.SingleFragment;

public class SingleFragmentHolder {
    public final SingleFragment fragment;
    public SingleFragmentHolder(SingleFragment singleFragment) {
        this.fragment = singleFragment;
    }
}
