/*
 * Consumer that finds items whose id equals the held entity's id and sets their upgradeStatus to 1
 * and their progress to 0. The return ends only this call, not the iteration.
 */
package app.device.status;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.function.Consumer;

public final class SelteMexUploadPendingMarker implements Consumer {
	public SelteMexUploadPendingMarker(SelteMexUploadMediaEntity entity2) {
		entity=entity2;
	}
	public final void accept(Object obj) {
		SelteMexUploadMediaEntity entity = this.entity;
		SelteMexUploadMediaEntity item = (SelteMexUploadMediaEntity) obj;

		if (item.id.equals(entity.id)) {
			item.upgradeStatus = 1;
			item.upgradeProgress = 0;
			return;
		}
	}

	public final SelteMexUploadMediaEntity entity;
}
