package app.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.platform.feature.upload.UploadConfig;
import app.platform.logging.cache.file.LogFileCache;

/**
 * The app's logger: every call goes to {@link android.util.Log} at its level and, when a
 * {@link #cacheStore} is set, the same line is handed to it so it can be uploaded later.
 * <p>
 * A line is written only when its level is at least {@link #logLevel} (android.util.Log
 * priorities, VERBOSE = 2 ... ERROR = 6); debug and verbose lines also need {@link #debug}.
 */
public class Logger2 {
    /** Debug output switch: when off, d and verbose lines are dropped. */
    public static boolean debug = true;
    /** The log library's own diagnostic output (cache, upload service). */
    public static boolean debugEnabled = false;

    private static volatile Logger2 instance;

    /** Upper bound of the cached log files, in bytes. */
    public long maxLogSize = 10 * 1024 * 1024L;
    /** Upload the cached logs over Wi-Fi only. */
    public boolean wifiOnly = true;
    /** Receives each written line; null keeps the logs in logcat only. */
    public LogFileCache cacheStore;
    /** Lowest level written. */
    public int logLevel = Log.VERBOSE;
    /** Sends the cached logs; null means no upload. */
    public UploadConfig uploadListener;
    /** Folder of the cached log files. */
    public String cacheDir;

    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (priority < Log.INFO && !debug) {
            return;
        }
        Logger2 logger = getInstance();
        if (priority < logger.logLevel) {
            return;
        }
        String text = msg == null ? "null" : msg;
        Log.println(priority, tag, text);
        LogFileCache cache = logger.cacheStore;
        if (cache != null) {
            cache.append(formatLine(priority, tag, text));
        }
    }

    private static String formatLine(int priority, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        return time + " " + levelChar(priority) + "/" + tag + ": " + msg;
    }

    private static char levelChar(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            default:
                return 'E';
        }
    }
}
