/*
 * Snapshot listener for the activity's player whose only action on each snapshot is a debug log
 * line under the activity's TAG.
 */
package app.device.detail.listener;

import android.graphics.Bitmap;

import com.aliyun.player.IPlayer;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

public class ModifyMediaSnapshotListener implements IPlayer.OnSnapShotListener {
    public final ModifyMediaActivity activity;

    public ModifyMediaSnapshotListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapShot(Bitmap bitmap, int width, int height) {
        Logger2.d(activity.TAG, "onSnapShot ------------- ");
    }
}
