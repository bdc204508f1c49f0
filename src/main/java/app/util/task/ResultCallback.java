package app.util.task;

/**
 * Receives the result of a background task (PingRunnable gives a Boolean: reachable or not).
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
