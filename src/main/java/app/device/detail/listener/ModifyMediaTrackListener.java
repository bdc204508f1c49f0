/*
 * Track-change listener for the activity's player whose only action is a debug log line under the
 * activity's TAG for each successful or failed switch; the track and error details are not logged.
 */
package app.device.detail.listener;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;

import app.log.Logger2;

public class ModifyMediaTrackListener implements IPlayer.OnTrackChangedListener {
    public final ModifyMediaActivity activity;

    public ModifyMediaTrackListener(ModifyMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        Logger2.d(activity.TAG, "onChangedFail ------------- ");
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {
        Logger2.d(activity.TAG, "onChangedSuccess ------------- ");
    }
}
