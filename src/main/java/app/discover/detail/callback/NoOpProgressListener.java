/*
 * Progress callback that ignores every update; its constructor takes the activity but keeps no
 * reference to it.
 */
package app.discover.detail.callback;

import app.seltemex.image.net.ProgressCallback;

import com.belroria.ifan.module.discover.list.DiscoveryDetailedActivity;

public class NoOpProgressListener implements ProgressCallback {

    public NoOpProgressListener(DiscoveryDetailedActivity activity) {

    }

    @Override
    public void onProgress(boolean finished, int percent, long current, long total) {

    }

}
