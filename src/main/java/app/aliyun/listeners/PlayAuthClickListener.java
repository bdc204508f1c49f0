/*
 * Handles a click that acts on the play auth fetched earlier into the activity's playAuth field.
 * When no auth has arrived yet, the click returns at once without building a VidAuth source.
 */
package app.aliyun.listeners;

import android.view.View;

import com.aliyun.player.source.VidAuth;
import com.belroria.ifan.activity.test.TestAliYunActivity;

import java.util.Objects;

public class PlayAuthClickListener implements View.OnClickListener {
    public final TestAliYunActivity testActivity;

    public PlayAuthClickListener(TestAliYunActivity testActivity) {
        this.testActivity = testActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.testActivity.playAuth == null) {
            return;
        }

        VidAuth vidAuth = new VidAuth();
        Objects.requireNonNull(this.testActivity.playAuth);
        vidAuth.setPlayAuth(null);
        this.testActivity.playAuth.reset();
        throw null;
    }
}
