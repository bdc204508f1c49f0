/*
 * Reacts to a choice in an item dialog. Action id 0 calls the fragment's changeSubscribe with the
 * stored media item and position, and any other action id does nothing. The item argument passed
 * in is ignored.
 */
package app.discover.media;

import app.seltemex.alert.ItemCallback;

import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;

public class MediaDeleteConfirmListener implements ItemCallback {
    public final RecyclerViewFragment fragment;
    public final DiscoveryMediaItemBean mediaItem;
    public final int position;

    public MediaDeleteConfirmListener(RecyclerViewFragment fragment, DiscoveryMediaItemBean mediaItem, int position) {
        this.fragment = fragment;
        this.mediaItem = mediaItem;
        this.position = position;
    }

    @Override
    public void onItemAction(Object item, int actionId) {
        if (actionId == 0) {
            fragment.changeSubscribe(mediaItem,position);
        }
    }
}
