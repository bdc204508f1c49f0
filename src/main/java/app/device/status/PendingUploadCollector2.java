/*
 * Visits upload entities and stores in the shared reference any entity with status 0, isHost set
 * and fileType 1. Later matches overwrite earlier ones, so the reference ends as the last such
 * entity in iteration order. If none match, the reference is left as it was.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * 待上传收集器2
 */
public final class PendingUploadCollector2 implements Consumer {
    public final AtomicReference result;

    public PendingUploadCollector2(AtomicReference atomicReference) {
        this.result = atomicReference;
    }

    public final void accept(Object obj) {
        AtomicReference atomicReference = this.result;
        SelteMexUploadMediaEntity selteMexUploadMediaEntity = (SelteMexUploadMediaEntity) obj;
        if (selteMexUploadMediaEntity.upgradeStatus == 0 && selteMexUploadMediaEntity.isHost
                && selteMexUploadMediaEntity.fileType == 1) {
            atomicReference.set(selteMexUploadMediaEntity);
        }
    }
}
