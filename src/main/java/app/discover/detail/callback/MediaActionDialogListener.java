/*
 * Handles the two buttons of a media action dialog for one media item. Index 0 builds an upload
 * request from the item and sends it through MediaRepository.uploadMedia, which shows the outcome
 * as a toast. Index 1 opens DeviceListActivity, and any other index does nothing.
 */
package app.discover.detail.callback;

import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaItemBean;
import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

import app.seltemex.alert.ItemCallback;

public class MediaActionDialogListener implements ItemCallback {

    public final DiscoveryDetailedActivity activity;
    public final DiscoveryMediaItemBean mediaItem;

    public MediaActionDialogListener(DiscoveryDetailedActivity activity, DiscoveryMediaItemBean mediaItem) {
        this.activity = activity;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onItemAction(Object extra, int pos) {
        if (pos == 0) {
            // Area mark, media type, title and URL are copied from the item. Device id, device
            // type and media category are fixed at 0.
            PushMediaToServiceRequestBean request = new PushMediaToServiceRequestBean();
            request.setAreaMark(mediaItem.getAreamark());
            request.setMediaType(mediaItem.getType());
            request.setDeviceId(0L);
            request.setDeviceType(0);
            request.setMediaCategory(0);
            request.setTitle(mediaItem.getTitle());
            request.setUrl(mediaItem.getUrl());
            DetailedPresenter presenter = activity.getPresenter();
            new MediaRepository(presenter).uploadMedia(request);
        } else if (pos == 1) {
            DeviceListActivity.launchEmpty(activity, null, 200, true);
        }
    }
}
