/*
 * Runs on the main thread after ProgressSource posts it. It turns the bytes read so far into a
 * percentage for the URL's ProgressCallback in ProgressRegistry and removes that callback once the
 * count reaches the content length.
 */
package app.seltemex.image.net;

import java.util.Objects;

/**
 * @Description: 获取图片加载的进度
 */
public final class ProgressNotifier implements Runnable {
    public final ProgressSource source;

    public ProgressNotifier(ProgressSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        ProgressResponseBody.ProgressListener listener = source.body.listener;
        String url = source.body.url;
        long bytesRead = source.bytesRead;
        long contentLength = source.body.contentLength();

        Objects.requireNonNull((NoopProgressListener) listener);
        ProgressCallback listenner = ProgressRegistry.getListener(url);
        if (listenner != null) {
            // For example, 512 of 2048 bytes gives 25, and a result of 100 or more counts as done.
            final int percentage = (int) ((bytesRead * 1f / contentLength) * 100f);
            final boolean done = percentage >= 100;

            listenner.onProgress(done, percentage, bytesRead, contentLength);

            if (done) {
                ProgressRegistry.removeListener(url);
            }
        }
    }
}
