/*
 * Click handler for playback that returns at once when the activity has no playAuth; otherwise it
 * creates a VidAuth and resets the activity's existing playAuth.
 */
package app.aliyun.listeners;

import android.view.View;

import com.aliyun.player.source.VidAuth;
import com.belroria.ifan.activity.test.TestAliYunActivity;

public class PlayClickListener implements View.OnClickListener {
    public final TestAliYunActivity activity;

    public PlayClickListener(TestAliYunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.playAuth == null) {
            return;
        }

        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(null);
        activity.playAuth.reset();
        //到这里必然抛出空指针异常
        throw null;
    }
}
