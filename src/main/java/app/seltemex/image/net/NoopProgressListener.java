package app.seltemex.image.net;

/**
 * Default listener which does nothing
 */
public final class NoopProgressListener implements ProgressResponseBody.ProgressListener {
    /**
     * Shared instance. ProgressSource posts progress only when a body's listener is non-null, so
     * attaching this turns notifications on.
     */
    public static final NoopProgressListener instance = new NoopProgressListener();

}
