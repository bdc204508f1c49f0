/*
 * Copies one source upload entity's upgrade status onto every visited entity that has the same
 * fanId, snCode and fileName, and restarts that entity's progress at 0. Each match sets the
 * manager's mediaChanged flag and the caller's AtomicBoolean. After a forEach, the caller can
 * check the flag to learn whether any entity was touched.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * 媒体同步消费者
 */
public final class MediaSyncConsumer implements Consumer {
    public final MediaUploadManager wallDevice;
    public final SelteMexUploadMediaEntity sourceEntity;
    public final AtomicBoolean changed;

    public MediaSyncConsumer(MediaUploadManager wallDevice, SelteMexUploadMediaEntity sourceEntity,
            AtomicBoolean changed) {
        this.wallDevice = wallDevice;
        this.sourceEntity = sourceEntity;
        this.changed = changed;
    }

    public final void accept(Object obj) {
        MediaUploadManager wallDevice = this.wallDevice;
        SelteMexUploadMediaEntity sourceEntity = this.sourceEntity;
        AtomicBoolean changed = this.changed;
        SelteMexUploadMediaEntity selteMexUploadMediaEntity = (SelteMexUploadMediaEntity) obj;
        // All three fields must be equal; equals is called on the visited entity's fields, and a
        // null field on the source simply fails to match.
        if (selteMexUploadMediaEntity.fanId.equals(sourceEntity.fanId)
                && selteMexUploadMediaEntity.snCode.equals(sourceEntity.snCode)
                && selteMexUploadMediaEntity.fileName.equals(sourceEntity.fileName)) {
            selteMexUploadMediaEntity.upgradeStatus = sourceEntity.upgradeStatus;
            selteMexUploadMediaEntity.upgradeProgress = 0;
            wallDevice.mediaChanged = true;
            changed.set(true);
        }
    }
}
