/*
 * Handles the follow confirmation dialog: button index 0 asks MediaRepository.toggleFollow to
 * follow or unfollow the media item's creator, and any other index does nothing.
 */
package app.discover.detail.callback;

import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import app.seltemex.alert.ItemCallback;

public class FollowConfirmListener implements ItemCallback {
    public final DiscoveryDetailedActivity activity;
    public final DiscoveryMediaItemBean mediaItem;

    public FollowConfirmListener(DiscoveryDetailedActivity activity, DiscoveryMediaItemBean mediaItem) {
        this.activity = activity;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onItemAction(Object extra, int pos) {
        if (pos == 0) {
            DetailedPresenter presenter = activity.getPresenter();
            // Whether follow or unfollow is sent is decided inside toggleFollow, from the item's
            // isFollow at the moment of sending.
            new MediaRepository(presenter).toggleFollow(mediaItem);
        }
    }
}
