/*
 * Consumer that applies one progress report to the upload item whose id matches the held entity.
 * It copies the shared status value into the item, but an item already at 3 first forces the
 * shared value to 4. When the new status is 2 for a host video item (isHost, fileType 0) whose
 * host device exists, it replaces any media record for that device and file name. Progress is
 * copied last.
 */
package app.device.status;

import app.log.Logger2;
import app.util.CommonUtils;

import com.belroria.ifan.base.db.MediaDb;
import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class SelteMexUploadStatusUpdater implements Consumer {
	public SelteMexUploadStatusUpdater(SelteMexUploadMediaEntity entity2, AtomicInteger atomicInteger, String str, long j) {
		entity=entity2;
		status=atomicInteger;
		uploadTag=str;
		progress=j;
	}

	public final void accept(Object a) {
		SelteMexUploadMediaEntity A = (SelteMexUploadMediaEntity) a;
		String ser = A.id;
		String serTag = entity.id;
		if (ser.equals(serTag)) {
			int i = A.upgradeStatus;
			// Example: an item at 3 with shared status 2 ends at 4 and skips the host-record
			// branch.
			if (i == 3) {
				status.set(4);
			}

			i = status.get();
			A.upgradeStatus = i;
			if (i == 2 && A.isHost && A.fileType == 0) {
				String deviceId = A.fanId;
				if (CommonUtils.findHostDevice(deviceId) != null) {
					MediaDb tmpmdb;
					deviceId = A.fanId;
					String filename = A.fileName;
					tmpmdb = CommonUtils.findMedia(deviceId, filename);
					//更新上传记录
					MediaDb db2 = new MediaDb();
					if (tmpmdb != null)
						CommonUtils.deleteMedia(A.fanId, A.fileName);
					//保存主机设备视频记录
					db2.setFanID(A.fanId);
					db2.setName(A.fileName);
					Logger2.d("insertMedia", db2.toString());
					boolean isSuccess = db2.saveOrUpdate("ID = ?", String.valueOf(db2.getID()));
					if (isSuccess)
						db2.getID();
					Logger2.d("SelteMexFtpUploadManager", "开始上传," + uploadTag + ";" + "保存主机设备视频记录,避免重复上传");
				}
			}
			//更新上传状态，进度
			A.upgradeProgress = (int) progress;
		}
	}

	public final SelteMexUploadMediaEntity entity;
	public final AtomicInteger status;
	public final String uploadTag;
	public final long progress;
}
