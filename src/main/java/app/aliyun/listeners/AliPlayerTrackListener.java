/*
 * Logs the outcome of Aliyun player track switches under the TestAliYunActivity tag, with one
 * fixed line for success and one for failure; neither the track info nor the error info is written
 * to the log.
 */
package app.aliyun.listeners;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import app.log.Logger2;

public class AliPlayerTrackListener implements IPlayer.OnTrackChangedListener {
    public AliPlayerTrackListener(TestAliYunActivity testActivity) {
    }

    @Override
    public void onChangedSuccess(TrackInfo trackInfo) {
        Logger2.d("TestAliYunActivity", "onChangedSuccess ------------- ");
    }

    @Override
    public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
        Logger2.d("TestAliYunActivity", "onChangedFail ------------- ");
    }
}
