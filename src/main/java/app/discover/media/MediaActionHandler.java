/*
 * Reacts to the choice made in an item menu for one discovery media item. Type 0 builds a push
 * request from the item's area mark, type, title and url and sends it through the fragment. Type 1
 * remembers the item on the fragment and opens the device list. Other types do nothing.
 */
package app.discover.media;

import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;

import app.seltemex.alert.ItemCallback;

public class MediaActionHandler implements ItemCallback {

    public final RecyclerViewFragment fragment;
    public final DiscoveryMediaItemBean mediaItem;

    public MediaActionHandler(RecyclerViewFragment fragment, DiscoveryMediaItemBean mediaItem) {
        this.fragment = fragment;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onItemAction(Object obj, int type) {
        if (type == 0) {
            PushMediaToServiceRequestBean request = new PushMediaToServiceRequestBean();
            request.setAreaMark(mediaItem.getAreamark());
            request.setMediaType(mediaItem.getType());
            // Device id, device type and media category are all sent as 0 for this push.
            request.setDeviceId(0L);
            request.setDeviceType(0);
            request.setMediaCategory(0);
            request.setTitle(mediaItem.getTitle());
            request.setUrl(mediaItem.getUrl());
            this.fragment.pushMediaToService(request);
        } else if (type == 1) {
            // selectedMedia is set before the device list opens, so the fragment keeps the item
            // after this call returns.
            fragment.selectedMedia = mediaItem;
            DeviceListActivity.launchEmpty(fragment.getActivity(), null, 2000, true);
        }
    }
}
