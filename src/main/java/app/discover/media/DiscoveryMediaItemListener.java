/*
 * Implements ProgressCallback with empty bodies: the adapter argument is not kept and every
 * progress report is discarded.
 */
package app.discover.media;

import com.belroria.ifan.module.discover.DiscoveryMeidaItemAdapter;

import app.seltemex.image.net.ProgressCallback;

public class DiscoveryMediaItemListener implements ProgressCallback {

    public DiscoveryMediaItemListener(DiscoveryMeidaItemAdapter discoveryMeidaItemAdapter) {

    }

    @Override
    public void onProgress(boolean isDone, int percentage, long bytesRead, long totalBytes) {

    }
}
