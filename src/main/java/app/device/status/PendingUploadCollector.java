/*
 * Consumer that stores in the shared reference an upload entity with upgradeStatus 0, isHost set
 * and fileType 0. If several qualify, the last one visited is kept.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class PendingUploadCollector implements Consumer {
	public PendingUploadCollector(AtomicReference atomicReference) {
		ref=atomicReference;
	}
	public final void accept(Object obj) {
		AtomicReference ref = this.ref;
		SelteMexUploadMediaEntity entity = (SelteMexUploadMediaEntity) obj;

		if (entity.upgradeStatus == 0 && entity.isHost && entity.fileType == 0) {
			ref.set(entity);
		}
	}

	public final AtomicReference ref;
}
