/*
 * Shared stateless consumer that posts event 266 through ViewHelper onto the default EventBus for
 * each visited upload entity whose status is 3 or 4. A forEach over several such entities
 * therefore posts the event once per entity.
 */
package app.device.status;

import app.helper.ViewHelper;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Consumer;

/**
 * 上传状态为 3 或 4 时发送事件通知
 */
public final class UploadFailureNotifier implements Consumer {
    public static final UploadFailureNotifier INSTANCE = new UploadFailureNotifier();

    public final void accept(Object obj) {
        int upgradeStatus = ((SelteMexUploadMediaEntity) obj).upgradeStatus;
        if (upgradeStatus == 3 || upgradeStatus == 4) {
            EventBus eventBus = EventBus.getDefault();
            ViewHelper.postEvent(266, eventBus);
        }
    }
}
