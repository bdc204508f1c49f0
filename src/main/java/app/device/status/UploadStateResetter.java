/*
 * For each visited upload entity on the given SN whose status is 1, 3 or 4, resets status and
 * progress to 0 and raises the shared flag. After a forEach, the caller can check the flag to
 * learn whether any entity was put back to pending. Entities on other SNs, or with other statuses,
 * are left untouched.
 */
package app.device.status;

import android.util.Log;

import com.belroria.ifan.beans.fanwalls.SelteMexUploadMediaEntity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * 上传状态重置消费者
 */
public final class UploadStateResetter implements Consumer {
    public final String snCode;
    public final AtomicBoolean flag;

    public UploadStateResetter(String str, AtomicBoolean atomicBoolean) {
        this.snCode = str;
        this.flag = atomicBoolean;
    }

    public final void accept(Object obj) {
        String str = this.snCode;
        AtomicBoolean atomicBoolean = this.flag;
        SelteMexUploadMediaEntity selteMexUploadMediaEntity = (SelteMexUploadMediaEntity) obj;
        // equals is called on the entity's snCode, so a null snCode on a visited entity throws,
        // while a null str matches nothing.
        if (selteMexUploadMediaEntity.snCode.equals(str) && (selteMexUploadMediaEntity.upgradeStatus == 1 || selteMexUploadMediaEntity.upgradeStatus == 3 || selteMexUploadMediaEntity.upgradeStatus == 4)) {
            selteMexUploadMediaEntity.upgradeStatus = 0;
            selteMexUploadMediaEntity.upgradeProgress = 0;
            atomicBoolean.set(true);
            Log.i("SelteMexFtpUploadManager", "修改媒体的待上传状态,snCode=" + str);
        }
    }
}
