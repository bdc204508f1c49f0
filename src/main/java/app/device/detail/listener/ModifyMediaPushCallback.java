/*
 * Item callback for a media action menu. Choosing item 0 builds a PushMediaToServiceRequestBean
 * from the activity's mediaInfo, using its area mark, type, title and URL. It then uploads the
 * bean through a MediaRequester on the activity's presenter; other positions do nothing.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.module.device.upload.PushMediaToServiceRequestBean;

import app.seltemex.alert.ItemCallback;

public class ModifyMediaPushCallback implements ItemCallback {
    public final ModifyMediaActivity activity;

    public ModifyMediaPushCallback(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object item, int position) {
        if (position == 0) {
            PushMediaToServiceRequestBean pushMediaToServiceRequestBean = new PushMediaToServiceRequestBean();
            pushMediaToServiceRequestBean.setAreaMark(activity.mediaInfo.getAreamark());
            pushMediaToServiceRequestBean.setMediaType(activity.mediaInfo.getType());
            // Device id, device type and category are fixed at 0, 0 and 1 rather than taken from
            // mediaInfo.
            pushMediaToServiceRequestBean.setDeviceId(0L);
            pushMediaToServiceRequestBean.setDeviceType(0);
            pushMediaToServiceRequestBean.setMediaCategory(1);
            pushMediaToServiceRequestBean.setTitle(activity.mediaInfo.getTitle());
            pushMediaToServiceRequestBean.setUrl(activity.mediaInfo.getUrl());
            ModifyMediaPresenter presenter = activity.getPresenter();
            MediaRequester requester = new MediaRequester(presenter);
            requester.uploadMedia(pushMediaToServiceRequestBean);
        }
    }
}
