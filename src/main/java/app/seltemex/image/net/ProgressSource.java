package app.seltemex.image.net;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * @Description: 当前ProgressResponseBody源
 */
public class ProgressSource extends ForwardingSource {

    public final ProgressResponseBody body;
    public long bytesRead;
    public long lastNotified;

    public ProgressSource(ProgressResponseBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        /** read the incremental of bytes not the total so add up all the bytes read on each read */
        final long bytesRead = super.read(sink, byteCount);
        // read returns -1 at the end of the stream. Counting that as 0 keeps the total equal to
        // the bytes actually delivered.
        this.bytesRead += (bytesRead == -1 ? 0 : bytesRead);

        /** do not invoke listener if it the same value as last one */
        if (body.listener != null && lastNotified != this.bytesRead) {
            lastNotified = this.bytesRead;
            // Every post shares this source, so the notifier reads bytesRead when it runs, which
            // may be after later reads.
            ProgressResponseBody.mainHandler.post(new ProgressNotifier(this));
        }

        return bytesRead;
    }
}
