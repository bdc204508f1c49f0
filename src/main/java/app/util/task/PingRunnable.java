package app.util.task;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;

/**
 * Pings one host once and hands the outcome (Boolean) to the callback.
 * <p>
 * Runs the system {@code ping} with one echo request. When that command cannot be run or fails
 * for another reason than "no reply" (exit code other than 0 or 1, e.g. no permission for raw
 * sockets), falls back to {@link InetAddress#isReachable(int)}.
 */
public class PingRunnable implements Runnable {

    public static final int TIMEOUT_SECONDS = 3;

    public final ResultCallback<Boolean> callback;
    public final String host;

    @SuppressWarnings("unchecked")
    public PingRunnable(ResultCallback callback, String host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        boolean reachable = ping(host);
        if (callback != null) {
            callback.onResult(reachable);
        }
    }

    public static boolean ping(String host) {
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-W", String.valueOf(TIMEOUT_SECONDS), host)
                    .redirectErrorStream(true)
                    .start();
            // The output is not needed, but it is read to the end so ping never blocks on a full
            // pipe; ping ends by itself after the -W timeout.
            try (InputStream out = process.getInputStream()) {
                byte[] buffer = new byte[512];
                while (out.read(buffer) != -1) {
                    // discard
                }
            }
            int exit = process.waitFor();
            if (exit == 0) {
                return true;
            }
            if (exit == 1) {
                return false;
            }
        } catch (IOException e) {
            // No ping command: use the Java check below.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        try {
            return InetAddress.getByName(host).isReachable(TIMEOUT_SECONDS * 1000);
        } catch (IOException e) {
            return false;
        }
    }
}
