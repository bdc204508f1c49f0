package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class SelteMexUploadAdder implements Consumer {
	public SelteMexUploadAdder(SelteMexUploadManager manager) {
		wrapper=manager;
	}
	/**
	 * The existence check runs while holding the manager's lock. listChanged is set only when the
	 * entity is actually added.
	 */
	public final void accept(Object obj) {
		SelteMexUploadManager wrapper = this.wrapper;
		SelteMexUploadMediaEntity entity = (SelteMexUploadMediaEntity) obj;

		boolean exists;
		synchronized (wrapper) {
			AtomicBoolean atomicBoolean = new AtomicBoolean(false);
			wrapper.uploadList.forEach(new UploadExistsChecker(wrapper,entity, atomicBoolean));
			exists = atomicBoolean.get();
		}
		if (!exists) {
			wrapper.uploadList.add(entity);
			wrapper.listChanged = true;
		}
	}


	public final SelteMexUploadManager wrapper;
}
