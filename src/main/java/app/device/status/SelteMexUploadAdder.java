package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class SelteMexUploadAdder implements Consumer {
	public SelteMexUploadAdder(MediaUploadManager manager) {
		wrapper=manager;
	}
	/**
	 * The existence check runs while holding the manager's lock. mediaChanged is set only when the
	 * entity is actually added.
	 */
	public final void accept(Object obj) {
		MediaUploadManager wrapper = this.wrapper;
		SelteMexUploadMediaEntity entity = (SelteMexUploadMediaEntity) obj;

		boolean exists;
		synchronized (wrapper) {
			AtomicBoolean atomicBoolean = new AtomicBoolean(false);
			wrapper.mediaList.forEach(new UploadExistsChecker(wrapper,entity, atomicBoolean));
			exists = atomicBoolean.get();
		}
		if (!exists) {
			wrapper.mediaList.add(entity);
			wrapper.mediaChanged = true;
		}
	}


	public final MediaUploadManager wrapper;
}
