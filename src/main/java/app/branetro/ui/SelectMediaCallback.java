/*
 * Completes a pick-mode selection. On button 0 it returns the chosen media id to the calling
 * screen as a RESULT_OK extra named "ACTIVITY_START_PARAM" and finishes the activity; any other
 * button does nothing.
 */
package app.branetro.ui;

import android.app.Activity;
import android.content.Intent;

import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

import app.seltemex.alert.ItemCallback;

public class SelectMediaCallback implements ItemCallback {

    public final BraneTroActivity activity;
    public final long mediaId;

    public SelectMediaCallback(BraneTroActivity activity, long mediaId) {
        this.activity = activity;
        this.mediaId = mediaId;
    }

    @Override
    public void onItemAction(Object action, int which) {
        if (which == 0) {
            Intent intent = new Intent();
            intent.putExtra("ACTIVITY_START_PARAM", mediaId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
