/*
 * Run over a collection of upload media entities, this consumer stores in the shared reference
 * each entity whose upgradeStatus is 3 or 1. A later match overwrites an earlier one, so the
 * reference ends holding the last match in iteration order. If nothing matches, the reference
 * keeps whatever value it started with.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * 记录上传状态为 3 或 1 的媒体
 */
public final class MediaCaptureFilter implements Consumer {
    public final AtomicReference target;

    public MediaCaptureFilter(AtomicReference atomicReference) {
        this.target = atomicReference;
    }

    public final void accept(Object obj) {
        AtomicReference atomicReference = this.target;
        SelteMexUploadMediaEntity selteMexUploadMediaEntity = (SelteMexUploadMediaEntity) obj;
        if (selteMexUploadMediaEntity.upgradeStatus == 3 || selteMexUploadMediaEntity.upgradeStatus == 1) {
            atomicReference.set(selteMexUploadMediaEntity);
        }
    }
}
