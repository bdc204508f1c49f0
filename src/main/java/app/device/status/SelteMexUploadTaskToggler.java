package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.function.Consumer;

public final class SelteMexUploadTaskToggler implements Consumer {
	public SelteMexUploadTaskToggler(SelteMexUploadMediaEntity entity2) {
		entity=entity2;
	}
	/**
	 * Same toggle as the id-based one, but matches on fanId and snCode. Every matching entry flips
	 * between 3 and 4, and its progress resets to 0.
	 */
	public final void accept(Object obj) {
		SelteMexUploadMediaEntity entity = this.entity;
		SelteMexUploadMediaEntity item = (SelteMexUploadMediaEntity) obj;

		if (item.fanId.equals(entity.fanId) && item.snCode.equals(entity.snCode)) {
			if (item.upgradeStatus == 3)
				item.upgradeStatus = 4;
			else item.upgradeStatus = 3;
			item.upgradeProgress = 0;
			return;
		}
	}

	public final SelteMexUploadMediaEntity entity;
}
