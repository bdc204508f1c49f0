/*
 * Consumer that toggles the upload status of items whose id matches the held entity: status 3
 * becomes 4, any other value becomes 3, and progress resets to 0.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.function.Consumer;

public final class SelteMexUploadStatusToggler implements Consumer {
	public SelteMexUploadStatusToggler(SelteMexUploadMediaEntity entity2) {
		entity=entity2;
	}
	public final void accept(Object obj) {
		SelteMexUploadMediaEntity entity = this.entity;
		SelteMexUploadMediaEntity item = (SelteMexUploadMediaEntity) obj;

		if (item.id.equals(entity.id)) {
			// Example: 3 becomes 4, while 4, 0 or 1 each become 3.
			if (item.upgradeStatus == 3)
				item.upgradeStatus = 4;
			else item.upgradeStatus = 3;
			item.upgradeProgress = 0;
			return;
		}
	}

	public final SelteMexUploadMediaEntity entity;
}
