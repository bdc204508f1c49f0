package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class UnstartedUploadCollector implements Consumer {
	public UnstartedUploadCollector(AtomicReference atomicReference) {
		ref=atomicReference;
	}
	/**
	 * Keeps the last non-host entity with upgradeStatus 0. Unlike PendingUploadCollector, fileType
	 * is not checked.
	 */
	public final void accept(Object obj) {
		AtomicReference ref = this.ref;
		SelteMexUploadMediaEntity entity = (SelteMexUploadMediaEntity) obj;

		if (entity.upgradeStatus == 0 && !entity.isHost) {
			ref.set(entity);
		}
	}

	public final AtomicReference ref;
}
