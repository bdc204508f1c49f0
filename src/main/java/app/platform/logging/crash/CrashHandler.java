package app.platform.logging.crash;

import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.platform.feature.upload.UploadConfig;
import app.platform.logging.cache.file.LogFileCache;

/**
 * Saves the text of an uncaught exception through {@link #cache}, tries to send the log
 * through {@link #listener} when one is set, then hands the exception on to the handler that
 * was installed before (which normally ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final long UPLOAD_WAIT_MS = 3000;

    public static final CrashHandler instance = new CrashHandler();

    public LogFileCache cache;
    public UploadConfig listener;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String report = buildReport(thread, throwable);
            Log.e(TAG, report);
            LogFileCache store = cache;
            if (store != null) {
                store.write(report);
                UploadConfig uploader = listener;
                if (uploader != null) {
                    Thread upload = new Thread(() -> uploader.upload(store.getCurrentFile()), "crash-upload");
                    upload.start();
                    upload.join(UPLOAD_WAIT_MS);
                }
            }
        } catch (Throwable ignored) {
            // never let the crash handler itself hide the original crash
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }

    private static String buildReport(Thread thread, Throwable throwable) {
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return "\n==== CRASH " + time + " ====\n"
                + "thread: " + thread.getName() + "\n"
                + "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\n"
                + stack + "\n";
    }
}
