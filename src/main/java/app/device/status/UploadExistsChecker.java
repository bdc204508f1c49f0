package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Sets the flag when the queue already holds the same file (fanId, snCode and fileName) for the
 * same device. A queued file that is not uploading right now goes back to waiting (status 0), so
 * queueing it again uploads it again, e.g. after the device lost it.
 */
public final class UploadExistsChecker implements Consumer {
    public UploadExistsChecker(MediaUploadManager manager, SelteMexUploadMediaEntity entity2, AtomicBoolean atomicBoolean) {
        wrapper = manager;
        entity = entity2;
        flag = atomicBoolean;
    }

    public final void accept(Object obj) {
        SelteMexUploadMediaEntity item = (SelteMexUploadMediaEntity) obj;
        if (item.fanId.equals(entity.fanId) && item.snCode.equals(entity.snCode)
                && item.fileName.equals(entity.fileName)) {
            flag.set(true);
            if (item.upgradeStatus != 0 && item.upgradeStatus != 1) {
                item.upgradeStatus = 0;
                item.upgradeProgress = 0;
                item.filePath = entity.filePath;
                item.mediaId = entity.mediaId;
                wrapper.mediaChanged = true;
            }
        }
    }

    public final MediaUploadManager wrapper;
    public final SelteMexUploadMediaEntity entity;
    public final AtomicBoolean flag;
}
